/*
 * A future whose pending description is its Task's text, or an empty string once completion clears
 * the Task.
 */
package unnamed;

public final class TextValueHolder extends BaseFuture {
    public Task textValue;

    @Override
    public final void onCompleted() {
        this.textValue = null;
    }

    @Override
    public final String describePending() {
        final Task textValue = this.textValue;
        if (textValue == null) {
            return "";
        }
        return textValue.toString();
    }
}
