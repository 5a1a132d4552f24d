/*
 * Implements the report builder so that nothing happens. Each setter, clear and send return this
 * same builder, so chained calls still work. build returns null, isEnabled always reports false
 * and isDisabled always reports true. A caller that uses the result of build must allow for that
 * null.
 */
package unnamed;

public final class NoOpBuilder implements ReportBuilder {

  @Override
  public ReportBuilder setContext(ArchiveExporter context) {
    return this;
  }

  @Override
  public ReportBuilder clear() {
    return this;
  }

  @Override
  public ReportBuilder setEnabled(boolean enabled) {
    return this;
  }

  @Override
  public ReportBuilder setCategory(String category) {
    return this;
  }

  @Override
  public ReportBuilder setTagName(String tagName) {
    return this;
  }

  @Override
  public ReportBuilder setAdError(AdLoadError error) {
    return this;
  }

  @Override
  public ReportBuilder setThrowable(Throwable t) {
    return this;
  }

  @Override
  public ReportBuilder setLevel(int level) {
    return this;
  }

  @Override
  public ReportBuilder setMessage(String message) {
    return this;
  }

  @Override
  public ReportBuilder setCode(int code) {
    return this;
  }

  @Override
  public synchronized Report build() {
    return null;
  }

  @Override
  public ReportBuilder send() {
    return this;
  }

  @Override
  public synchronized boolean isEnabled() {
    return false;
  }

  @Override
  public synchronized boolean isDisabled() {
    return true;
  }
}
