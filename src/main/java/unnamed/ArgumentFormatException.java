/*
 * Checked exception whose message is the given text, a single space, then the argument's string
 * form; String.valueOf turns a null argument into "null".
 */
package unnamed;

public final class ArgumentFormatException extends Exception {
   public ArgumentFormatException(String message, ArgumentSpec argument) {
      super(buildMessage(message, String.valueOf(argument)));
   }

   private static String buildMessage(String message, String argumentText) {
      // The builder is sized to exactly the final message length.
      return TextUtil.appendAll(new StringBuilder(message.length() + 1 + argumentText.length()), message, " ", argumentText);
   }
}
