package callbacks

/**
 * Told whether a list request succeeded, with the list (empty when it failed or came back empty).
 */
typealias ResultCallback = (Boolean, List<Any?>) -> Unit
