package config

/**
 * The app's server addresses, read at run time so that a run can point the app at any server: the
 * system property "app.server.url" first, then the environment variable APP_SERVER_URL (empty when
 * neither is set). The area address is the "area/" path below it.
 */
object AppConfigs {
    @JvmStatic
    fun getBaseUrl(): String {
        val url = System.getProperty("app.server.url") ?: System.getenv("APP_SERVER_URL") ?: return ""
        return if (url.endsWith("/")) url else "$url/"
    }

    @JvmStatic
    fun getAreaUrl(): String = getBaseUrl().let { if (it.isEmpty()) it else it + "area/" }
}
