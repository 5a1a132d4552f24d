package unnamed

/**
 * The app builds kind 12 (GrooveboxController hands it to SamplerLoader). The library parts merged
 * into this class are in lib/NotificationHelper.txt.
 */
class NotificationHelper(val kind: Byte)
