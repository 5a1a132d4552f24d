/*
 * Holds one session as an immutable record: generator and identifier strings, an optional quality
 * session id, start and optional end times, a crash flag, app, user, operating system and device
 * parts, an event list and a generator type. toBuilder copies the record into a SessionBuilder so
 * it can be changed. equals, hashCode and toString cover every field in declaration order.
 */
package unnamed;

import java.util.List;

public final class Session extends SessionBase {
   public final String generator;
   public final String identifier;
   public final String appQualitySessionId;
   public final long startedAt;
   public final Long endedAt;
   public final boolean crashed;
   public final SessionApp app;
   public final SessionUser user;
   public final SessionOs operatingSystem;
   public final SessionDevice device;
   public final List events;
   public final int generatorType;

   /**
    * There are no null checks here; generator, identifier and app are dereferenced by equals and
    * hashCode, so they must be non-null, while every other reference may be null.
    */
   public Session(String generator, String identifier, String appQualitySessionId, long startedAt, Long endedAt, boolean crashed, SessionApp app, SessionUser user, SessionOs operatingSystem, SessionDevice device, List events, int generatorType) {
      this.generator = generator;
      this.identifier = identifier;
      this.appQualitySessionId = appQualitySessionId;
      this.startedAt = startedAt;
      this.endedAt = endedAt;
      this.crashed = crashed;
      this.app = app;
      this.user = user;
      this.operatingSystem = operatingSystem;
      this.device = device;
      this.events = events;
      this.generatorType = generatorType;
   }

   public final SessionBuilder toBuilder() {
      // Field values are handed over by reference, so the builder shares the events list with this
      // session.
      SessionBuilder builder = new SessionBuilder();
      builder.generator = this.generator;
      builder.identifier = this.identifier;
      builder.appQualitySessionId = this.appQualitySessionId;
      builder.startedAt = this.startedAt;
      builder.endedAt = this.endedAt;
      builder.crashed = this.crashed;
      builder.app = this.app;
      builder.user = this.user;
      builder.operatingSystem = this.operatingSystem;
      builder.device = this.device;
      builder.events = this.events;
      builder.generatorType = this.generatorType;
      // marks startedAt, crashed and generatorType as set
      builder.setMask = 7;
      return builder;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }

      if (other instanceof SessionBase) {
         Session session = (Session)((SessionBase)other);
         // Each nullable field gets a null-safe comparison, while generator, identifier, app and
         // the primitives are compared directly.
         if (this.generator.equals(session.generator) && this.identifier.equals(session.identifier)) {
            String sessionId = this.appQualitySessionId;
            if ((sessionId == null ? session.appQualitySessionId == null : sessionId.equals(session.appQualitySessionId)) && this.startedAt == session.startedAt) {
               Long ended = this.endedAt;
               if ((ended == null ? session.endedAt == null : ended.equals(session.endedAt)) && this.crashed == session.crashed && this.app.equals(session.app)) {
                  SessionUser sessionUser = this.user;
                  if (sessionUser == null ? session.user == null : sessionUser.equals(session.user)) {
                     SessionOs os = this.operatingSystem;
                     if (os == null ? session.operatingSystem == null : os.equals(session.operatingSystem)) {
                        SessionDevice sessionDevice = this.device;
                        if (sessionDevice == null ? session.device == null : sessionDevice.equals(session.device)) {
                           List sessionEvents = this.events;
                           if ((sessionEvents == null ? session.events == null : sessionEvents.equals(session.events)) && this.generatorType == session.generatorType) {
                              return true;
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Each field is XORed into the running hash, which is then multiplied by 1000003, and a null
      // field adds 0.
      int hash = ((this.generator.hashCode() ^ 1000003) * 1000003 ^ this.identifier.hashCode()) * 1000003;
      String sessionId = this.appQualitySessionId;
      hash = (hash ^ (sessionId == null ? 0 : sessionId.hashCode())) * 1000003;
      long started = this.startedAt;
      Long ended = this.endedAt;
      // The long is folded by XORing its halves, as Long.hashCode does, so startedAt 2^32 + 5
      // gives 1 ^ 5 = 4; the flag adds 1231 or 1237, like Boolean.hashCode.
      hash = ((((hash ^ (int)(started >>> 32 ^ started)) * 1000003 ^ (ended == null ? 0 : ended.hashCode())) * 1000003
            ^ (this.crashed ? 1231 : 1237)) * 1000003 ^ this.app.hashCode()) * 1000003;
      SessionUser sessionUser = this.user;
      hash = (hash ^ (sessionUser == null ? 0 : sessionUser.hashCode())) * 1000003;
      SessionOs os = this.operatingSystem;
      hash = (hash ^ (os == null ? 0 : os.hashCode())) * 1000003;
      SessionDevice sessionDevice = this.device;
      hash = (hash ^ (sessionDevice == null ? 0 : sessionDevice.hashCode())) * 1000003;
      List sessionEvents = this.events;
      return (hash ^ (sessionEvents == null ? 0 : sessionEvents.hashCode())) * 1000003 ^ this.generatorType;
   }

   @Override
   public final String toString() {
      // HashUtils.appendAndBuild receives the builder, generatorType and the closing brace.
      return HashUtils.appendAndBuild(new StringBuilder("Session{generator=").append(this.generator).append(", identifier=").append(this.identifier)
            .append(", appQualitySessionId=").append(this.appQualitySessionId).append(", startedAt=").append(this.startedAt).append(", endedAt=")
            .append(this.endedAt).append(", crashed=").append(this.crashed).append(", app=").append(this.app).append(", user=").append(this.user)
            .append("").append(this.operatingSystem).append(", device=").append(this.device).append(", events=").append(this.events)
            .append(", generatorType="), this.generatorType, "}");
   }
}
