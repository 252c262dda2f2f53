package sp

/**
 * Text helpers of the eKYC framework.
 */
object EkycStringUtils {
    /**
     * A PEM key as sent inside JSON carries its line breaks escaped ("\n" as two characters); the
     * FaceTec SDK takes it with real line breaks.
     */
    fun formatKey(key: String): String = key.replace("\\n", "\n")
}
