package analytics

import android.os.Bundle

/** Collects the parameters of one analytics event. */
class ParamsBuilder {
    private val bundle = Bundle()

    fun put(key: String, value: String) {
        bundle.putString(key, value)
    }

    fun build(): Bundle = Bundle(bundle)
}
