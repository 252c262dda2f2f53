package appevents

import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus entry: a screen subscribes to receive the events its @Subscribe methods
 * take. Subscribing twice is harmless.
 */
object AppEvents {
    @JvmStatic
    fun subscribe(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(subscriber)) bus.register(subscriber)
    }
}
