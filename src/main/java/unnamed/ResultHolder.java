/*
 * Carries one NotificationStore, fixed at construction.
 */
package unnamed;

public final class ResultHolder {

  public final NotificationStore result;

  public ResultHolder(NotificationStore result) {
    this.result = result;
  }
}
