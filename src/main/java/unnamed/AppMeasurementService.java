/*
 * Declares the calls a remote measurement service accepts, typed as an Android IInterface so a
 * binder can carry them across processes. Most calls carry an AppInfo naming the calling app;
 * serializePayload and logEventTimed are the exceptions. Results come back either as return values
 * or through the callback and listener objects passed to initialize, registerListener and
 * setConditionalProperty.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface AppMeasurementService extends IInterface {

  void initialize(AppInfo app, InitConfig config, InitCallback callback);

  void logEvent(Bundle params, AppInfo app);

  void startCollection(AppInfo app);

  void stopCollection(AppInfo app);

  void setConsent(ConsentSettings consent, AppInfo app);

  void putUserProperty(UserProperty property, AppInfo app);

  byte[] serializePayload(String data, EventPayload payload);

  String getAppInstanceId(AppInfo app);

  void resetData(AppInfo app);

  SessionInfo getSessionInfo(AppInfo app);

  void flushBatch(AppInfo app);

  List getConditionalUserProperties(String first, String second, AppInfo app);

  List getUserProperties(String first, String second, boolean flag, AppInfo app);

  void beginExposure(AppInfo app);

  void uploadBatch(EventPayload payload, AppInfo app);

  void registerListener(AppInfo app, MeasurementListener listener);

  void setConditionalProperty(AppInfo app, Bundle params, PropertyCallback callback);

  void endExposure(AppInfo app);

  void disconnect(AppInfo app);

  void logEventTimed(long timestamp, String first, String second, String third);
}
