package unnamed

/**
 * How the user answered the notification opt-in prompt (NotificationOptInViewModel.recordAskOutcome):
 * an answer either way ends the asking, a dismissal counts one ask.
 */
enum class AskOutcome {
    ACCEPTED,
    DECLINED,
    DISMISSED
}
