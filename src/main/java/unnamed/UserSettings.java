/*
 * Message class with nine optional scalar fields and two wy3 fields, built on mx3. Each scalar
 * field's presence is one bit of bitField0_, set by its setter; a clear method, where one exists,
 * unsets the bit and copies the default instance's value. The shared default instance is created
 * and registered with mx3 when the class loads, and q answers requests by code.
 */
package unnamed;

public final class UserSettings extends mx3 {
  /**
   * Made on the first q(7) under the class lock; volatile, so a thread reading it outside the lock
   * sees a fully built parser.
   */
  private static volatile qz3 PARSER;
  /**
   * Built before the static block registers it, since static initializers run in text order.
   */
  private static final UserSettings DEFAULT_INSTANCE = new UserSettings();

  /**
   * Strings start empty and both wy3 fields start at the shared wy3.t; the longs and presence bits
   * start at 0.
   */
  public UserSettings() {
    this.title_ = "";
    this.subtitle_ = "";
    this.author_ = "";
    this.description_ = "";
    this.category_ = "";
    this.tag_ = "";
    this.firstBytes_ = wy3.t;
    this.secondBytes_ = wy3.t;
    this.notes_ = "";
  }
  /**
   * Presence bits: title 1, subtitle 2, author 4, timestamp 8, description 16, category 32, tag
   * 64, duration 128, notes 256. The wy3 fields have no bit.
   */
  private int bitField0_;
  private String title_;
  private String subtitle_;
  private String author_;
  private long timestamp_;
  private String description_;
  private String category_;
  private String tag_;
  private wy3 firstBytes_;
  private wy3 secondBytes_;
  private long duration_;
  private String notes_;
  public static UserSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public boolean hasTitle() {
    return ((bitField0_ & 1) != 0);
  }
  public String getTitle() {
    return title_;
  }
  public void setTitle(
      String value) {
    bitField0_ |= 1;
    title_ = value;
  }
  public void clearTitle() {
    bitField0_ &= ~1;
    // After clearing, the field reads like a never-set one and hasTitle() returns false; the other
    // clear methods work the same way.
    title_ = getDefaultInstance().title_;
  }

  public boolean hasSubtitle() {
    return ((bitField0_ & 2) != 0);
  }
  public String getSubtitle() {
    return subtitle_;
  }
  public void setSubtitle(
      String value) {
    bitField0_ |= 2;
    subtitle_ = value;
  }
  public void clearSubtitle() {
    bitField0_ &= ~2;
    subtitle_ = getDefaultInstance().subtitle_;
  }

  public boolean hasAuthor() {
    return ((bitField0_ & 4) != 0);
  }
  public String getAuthor() {
    return author_;
  }
  public void setAuthor(
      String value) {
    bitField0_ |= 4;
    author_ = value;
  }
  public void clearAuthor() {
    bitField0_ &= ~4;
    author_ = getDefaultInstance().author_;
  }

  public boolean hasTimestamp() {
    return ((bitField0_ & 8) != 0);
  }
  public long getTimestamp() {
    return timestamp_;
  }
  public void setTimestamp(long value) {
    bitField0_ |= 8;
    timestamp_ = value;
  }

  public boolean hasDescription() {
    return ((bitField0_ & 16) != 0);
  }
  public String getDescription() {
    return description_;
  }
  public void setDescription(
      String value) {
    bitField0_ |= 16;
    description_ = value;
  }
  public void clearDescription() {
    bitField0_ &= ~16;
    description_ = getDefaultInstance().description_;
  }

  public boolean hasCategory() {
    return ((bitField0_ & 32) != 0);
  }
  public String getCategory() {
    return category_;
  }
  public void setCategory(
      String value) {
    bitField0_ |= 32;
    category_ = value;
  }
  public void clearCategory() {
    bitField0_ &= ~32;
    category_ = getDefaultInstance().category_;
  }

  public boolean hasTag() {
    return ((bitField0_ & 64) != 0);
  }
  public String getTag() {
    return tag_;
  }
  public void setTag(
      String value) {
    bitField0_ |= 64;
    tag_ = value;
  }
  public void clearTag() {
    bitField0_ &= ~64;
    tag_ = getDefaultInstance().tag_;
  }

  public boolean hasDuration() {
    return ((bitField0_ & 128) != 0);
  }
  public long getDuration() {
    return duration_;
  }
  public void setDuration(long value) {
    bitField0_ |= 128;
    duration_ = value;
  }

  public boolean hasNotes() {
    return ((bitField0_ & 256) != 0);
  }
  public String getNotes() {
    return notes_;
  }
  public void setNotes(
      String value) {
    bitField0_ |= 256;
    notes_ = value;
  }
  public void clearNotes() {
    bitField0_ &= ~256;
    notes_ = getDefaultInstance().notes_;
  }

  /**
   * When the held list's s is false, the field is replaced by that list's a() result, which is
   * returned; otherwise the held list itself is returned. mutableSecondBytes does the same for the
   * second field.
   */
  public wy3 mutableFirstBytes() {
    wy3 list = firstBytes_;
    if (!list.s) {
      list = list.a();
      firstBytes_ = list;
    }
    return list;
  }

  public wy3 mutableSecondBytes() {
    wy3 list = secondBytes_;
    if (!list.s) {
      list = list.a();
      secondBytes_ = list;
    }
    return list;
  }

  /**
   * Gets the builder from the default instance's h() and casts it to BatchUploadWrapper, the type
   * q(5) builds.
   */
  public static BatchUploadWrapper newBuilder() {
    return (BatchUploadWrapper) DEFAULT_INSTANCE.h();
  }

  @Override
  public final Object q(int i) {
    switch (i) {
      case 1:
        return (byte) 1;
      case 3:
        return new xz3(DEFAULT_INSTANCE,
            "",
            new Object[] {
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            FirstBytesVerifier.INSTANCE,
            "",
            SecondBytesVerifier.INSTANCE,
            "",
          });
      case 4:
        return new UserSettings();
      case 5:
        return new BatchUploadWrapper(DEFAULT_INSTANCE);
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        // Double-checked creation: the unlocked read skips the lock once a parser exists, and the
        // second read inside the lock stops two threads from both creating one.
        qz3 parser = PARSER;
        if (parser == null) {
          synchronized (UserSettings.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser = new jx3(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      default:
        throw null;
    }
  }
  static {
    // Registers the default instance with mx3 once, when the class is initialized.
    mx3.m(UserSettings.class, DEFAULT_INSTANCE);
  }


}
