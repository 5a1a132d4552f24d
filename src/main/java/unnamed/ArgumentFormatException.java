package unnamed;

public final class ArgumentFormatException extends Exception {
   public ArgumentFormatException(String message, ArgumentSpec argument) {
      String argumentText = String.valueOf(argument);
      // The message reads "message argument", and the capacity fits both parts plus the space.
      super(TextUtil.appendAll(new StringBuilder(message.length() + 1 + argumentText.length()), message, " ", argumentText));
   }
}
