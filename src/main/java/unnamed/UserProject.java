/*
 * Pairs a project name with its last-modified time as a value type; two projects are equal only
 * when both fields match, and hashCode combines the same two fields.
 */
package unnamed;

public final class UserProject {
   public final String name;
   public final long lastModified;

   public UserProject(long lastModified, String name) {
      this.name = name;
      this.lastModified = lastModified;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (other instanceof UserProject) {
         UserProject project = (UserProject)other;
         if (this.name.equals(project.name) && this.lastModified == project.lastModified) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // name must be non-null because equals and hashCode call methods on it, while the long goes
      // through Long.hashCode.
      return Long.hashCode(this.lastModified) + this.name.hashCode() * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("UserProject(name=");
      builder.append(this.name);
      builder.append(", lastModified=");
      builder.append(this.lastModified);
      builder.append(")");
      return builder.toString();
   }
}
