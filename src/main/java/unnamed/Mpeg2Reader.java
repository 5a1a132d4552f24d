/*
 * Parses an MPEG-2 video elementary stream that arrives in chunks and turns it into timed samples
 * on one output track. consume forwards each chunk to the output, then scans it for start codes.
 * Until a format is known, it gathers the sequence header and any extension into prefixReader,
 * then derives width, height, pixel ratio and frame duration. If extractorOutput is given, user
 * data blocks are passed to it with the current frame time. Picture and sequence header codes
 * close the running sample; createTracks must run before consume or packetFinished, which both
 * need output.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

public final class Mpeg2Reader implements PayloadStreamReader {
  /**
   * Indexed by frame_rate_code minus one: code 4 gives 29.97 frames per second.
   */
  public static final double[] FRAME_RATES =
      new double[] {
        23.976023976023978d, 24.0d, 25.0d, 29.97002997002997d, 30.0d, 50.0d, 59.94005994005994d,
        60.0d
      };

  public final SequenceHeaderBuffer prefixReader;
  public final StartCodeBuffer userDataReader;
  public final ParsableBuffer userDataBuffer;
  public String language;
  public TrackReader output;
  public final FragmentProjectsBinding extractorOutput;
  /**
   * Match state handed to findStartCode on every call; seek clears it.
   */
  public final boolean[] prefixFlags;
  public long lastFrameStart;
  public boolean hasGopHeader;
  public long pendingTimestamp;
  public long currentFrameTimestamp;
  public long frameDurationUs;
  public final String trackId;
  public boolean hasOutputFormat;
  public long bytesRead;
  public boolean foundSequenceHeader;
  public boolean pendingKeyframe;

  public Mpeg2Reader(String trackId, FragmentProjectsBinding extractorOutput) {
    prefixFlags = new boolean[4];
    prefixReader = new SequenceHeaderBuffer();
    prefixReader.data = new byte[128];
    this.extractorOutput = extractorOutput;
    this.trackId = trackId;
    userDataReader =
        extractorOutput != null ? new StartCodeBuffer(178) : null;
    userDataBuffer = extractorOutput != null ? new ParsableBuffer() : null;
    // This value marks an unset time throughout the class.
    pendingTimestamp = -9223372036854775807L;
    currentFrameTimestamp = -9223372036854775807L;
  }

  @Override
  public void seek() {
    // Seek drops partial parsing state but keeps hasOutputFormat, so the format found earlier
    // stays in use.
    StartCodeUtils.clearPrefixFlags(prefixFlags);
    prefixReader.filling = false;
    prefixReader.length = 0;
    prefixReader.extensionOffset = 0;
    if (userDataReader != null) {
      userDataReader.reset();
    }

    bytesRead = 0;
    foundSequenceHeader = false;
    pendingTimestamp = -9223372036854775807L;
    currentFrameTimestamp = -9223372036854775807L;
  }

  @Override
  public void packetStarted(int flags, long timeUs) {
    // The time is held until the next picture or sequence start code takes it as the new sample's
    // time.
    pendingTimestamp = timeUs;
  }

  @Override
  public void consume(ParsableBuffer buffer) {
    output.getClass();
    int offset = buffer.position;
    int limit = buffer.limit;
    byte[] data = buffer.data;
    // bytesRead counts every byte passed to the output and is the base for sample sizes and frame
    // starts.
    bytesRead += buffer.bytesLeft();
    output.appendData(buffer.bytesLeft(), buffer);

    while (true) {
      int startCodeOffset = StartCodeUtils.findStartCode(data, offset, limit, prefixFlags);
      StartCodeBuffer userData = userDataReader;
      SequenceHeaderBuffer header = prefixReader;
      if (startCodeOffset == limit) {
        // No further start code: keep the remaining bytes for the next call
        if (!hasOutputFormat) {
          header.onData(offset, data, limit);
        }
        if (userData != null) {
          userData.append(offset, data, limit);
        }
        return;
      }

      // The byte after the three-byte prefix is the start code value.
      int nextOffset = startCodeOffset + 3;
      int startCodeValue = buffer.data[nextOffset] & 0xff;
      int lengthToStart = startCodeOffset - offset;
      if (!hasOutputFormat) {
        if (lengthToStart > 0) {
          header.onData(offset, data, startCodeOffset);
        }

        // A negative distance means the start code began before this chunk's offset. Those bytes
        // already went into the header and are trimmed from its length.
        int bytesAlreadyPassed = lengthToStart < 0 ? -lengthToStart : 0;
        if (header.filling) {
          int headerLength = header.length - bytesAlreadyPassed;
          header.length = headerLength;
          if (header.extensionOffset != 0 || startCodeValue != 181) { // the header is complete unless a sequence extension follows
            header.filling = false;
            String formatId = language;
            formatId.getClass();
            byte[] csd = Arrays.copyOf(header.data, header.length);
            // Extract dimensions from sequence header
            int firstByte = csd[4] & 0xff;
            byte secondByte = csd[5];
            int thirdByte = csd[6] & 0xff;
            int aspectBits = csd[7] & 0xf0;
            int width = (firstByte << 4) | ((secondByte & 0xff) >> 4);
            int aspectRatioCode = aspectBits >> 4;  // aspect_ratio_information
            int height = ((secondByte & 0xf) << 8) | thirdByte;
            float pixelRatio = 1.0f;
            if (aspectRatioCode == 2) {
              // Aspect code 2 is a 4:3 display: for 720x480 this gives 1920 / 2160, about 0.889.
              pixelRatio = (float) (height << 2) / (width * 3);
            } else if (aspectRatioCode == 3) {
              pixelRatio = (float) (height << 4) / (width * 9);
            } else if (aspectRatioCode == 4) {
              pixelRatio = (float) (height * 121) / (width * 100);
            }
            FormatBuilder formatBuilder = new FormatBuilder();
            formatBuilder.id = formatId;
            formatBuilder.setContainerType(trackId);
            formatBuilder.setSampleType("video/mpeg2");
            formatBuilder.width = width;
            formatBuilder.height = height;
            formatBuilder.pixelRatio = pixelRatio;
            formatBuilder.initData = Collections.singletonList(csd);
            CodecState codecState = new CodecState(formatBuilder);
            long frameDuration = 0L;
            // Code 0 gives -1 and codes above 8 fall past the table; both leave frameDuration at
            // 0.
            int frameRateIndex = (csd[7] & 15) - 1; // frame_rate_code
            if (frameRateIndex >= 0) {
              double[] frameRates = FRAME_RATES;
              if (frameRateIndex < frameRates.length) {
                double frameRate = frameRates[frameRateIndex];
                byte extension = csd[header.extensionOffset + 9];
                int rateNumerator = (extension & 0x60) >> 5;
                int rateDenominator = extension & 0x1F;
                // Equal fields leave the rate as it is; otherwise it is scaled by (n+1)/(d+1), so
                // n=1 and d=0 double it.
                if (rateNumerator != rateDenominator) {
                  rateDenominator++;
                  frameRate = (rateNumerator + 1.0) / rateDenominator * frameRate;
                }
                // At 29.97 frames per second this is 33366 microseconds per frame.
                frameDuration = (long) (1E06 / frameRate);
              }
            }
            Pair<CodecState, Long> formatAndDuration = Pair.create(codecState, frameDuration);
            this.output.setFormat(formatAndDuration.first);
            frameDurationUs = formatAndDuration.second;
            hasOutputFormat = true;
          } else {
            // An extension start code follows, so its position in the buffer is saved for reading
            // the rate fields later, and collection goes on.
            header.extensionOffset = headerLength;
            header.onData(0, SequenceHeaderBuffer.START_CODE, 3);
          }
        } else {
          // 179, the sequence header start code, turns collection on. The start code bytes are fed
          // in either way.
          if (startCodeValue == 179) {
            header.filling = true;
          }
          header.onData(0, SequenceHeaderBuffer.START_CODE, 3);
        }
      }
      if (userData != null) {

        int bytesAlreadyPassed = 0;
        if (lengthToStart > 0) {
          userData.append(offset, data, startCodeOffset);
        } else {
          bytesAlreadyPassed = -lengthToStart;
        }
        // finish gets the count of bytes already passed, in the same way as the header above.
        if (userData.finish(bytesAlreadyPassed)) {
          int unescapedLength = StartCodeUtils.unescapeStream(userData.data, userData.length);
          String label = AtomTypes.label;
          byte[] userDataBytes = userData.data;
          ParsableBuffer userDataBuffer = this.userDataBuffer;
          userDataBuffer.reset(userDataBytes, unescapedLength);
          extractorOutput.consumeUserData(currentFrameTimestamp, userDataBuffer);
        }

        // A new user data block starts only at value 178 whose preceding prefix byte is 1.
        if (startCodeValue == 178 && buffer.data[startCodeOffset + 2] == 1) {
          userData.start(178);
        }
      }

      if (startCodeValue == 0 || startCodeValue == 179) {
        // A picture or sequence header start code ends the current sample
        int bytesFromStart = limit - startCodeOffset;
        if (pendingKeyframe && hasOutputFormat) {
          long timestamp = currentFrameTimestamp;
          if (timestamp != -9223372036854775807L) {
            int flags = hasGopHeader ? 1 : 0;
            // Example: bytesRead 5000, lastFrameStart 1000 and 200 bytes from the start code to
            // the chunk end give a 3800-byte sample. Those 200 bytes begin the next sample.
            int size = ((int) (bytesRead - lastFrameStart)) - bytesFromStart;
            output.commitSample(timestamp, flags, size, bytesFromStart, null);
          }
        }
        // A new sample starts if none has started yet or if the last such start code was a
        // picture. This way a sequence header and the picture after it form one sample.
        if (!foundSequenceHeader || pendingKeyframe) {
          lastFrameStart = bytesRead - bytesFromStart;

          long frameTimestamp = pendingTimestamp;
          if (frameTimestamp == -9223372036854775807L) {
            long previousTimestamp = currentFrameTimestamp;
            if (previousTimestamp != -9223372036854775807L) {
              // Without a packet time, the previous frame's time plus one frame duration is used:
              // 1000000 plus 33366 gives 1033366.
              frameTimestamp = previousTimestamp + frameDurationUs;
            } else {
              frameTimestamp = -9223372036854775807L;
            }
          }
          currentFrameTimestamp = frameTimestamp;
          hasGopHeader = false;
          pendingTimestamp = -9223372036854775807L;
          foundSequenceHeader = true;
        }

        // Only a picture start code leaves a sample open for the next start code to commit.
        pendingKeyframe = startCodeValue == 0;
      } else if (startCodeValue == 184) {
        // A group start code marks the sample as a keyframe
        hasGopHeader = true;
      }

      offset = nextOffset;
    }
  }

  @Override
  public void createTracks(TrackSink sink, IdGenerator idGenerator) {
    // An id is generated first, since checkIdGenerated rejects an unset one. Its text form becomes
    // the format id used when the header is parsed.
    idGenerator.generateNewId2();
    idGenerator.checkIdGenerated();
    this.language = idGenerator.currentIdString;
    idGenerator.checkIdGenerated();
    this.output = sink.createTrack(idGenerator.currentId, 2);

    FragmentProjectsBinding extractorOutput = this.extractorOutput;
    if (extractorOutput != null) {
      // The user data consumer creates its tracks from the same sink and generator after this
      // track.
      extractorOutput.createTracks(sink, idGenerator);
    }
  }

  @Override
  public void packetFinished(boolean isEndOfInput) {
    TrackReader output = this.output;
    output.getClass();
    long timestamp = currentFrameTimestamp;
    if (isEndOfInput && timestamp != -9223372036854775807L) {
      // At the end of the input, everything since the last sample start is committed with no
      // trailing bytes; otherwise the next picture or sequence start code ends the sample.
      output.commitSample(timestamp, hasGopHeader ? 1 : 0, (int) (bytesRead - lastFrameStart), 0, null);
    }
  }
}
