package callbacks

import com.melnevex.core.bnkcore.models.NineCookies

/**
 * Told the nine-cookies gift once its lookup has succeeded.
 */
interface NineCookiesCallback {
    fun onCompleteLive(result: NineCookies)
}
