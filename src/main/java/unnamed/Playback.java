/*
 * Turns a track source's timeline into timed audio events for a SoundGenerator, counting time in
 * ticks on two cursors. startCursor follows the audio playhead through advanceCursor, using the
 * stream position that updateProgress reads. cycleCursor runs ahead in buildSchedule, which
 * records one frame time per tick in FrameBlocks up to lookahead seconds past the playhead,
 * applies registry events queued for bar boundaries, and stamps the track's events with absolute
 * frames and milliseconds in generatedEvents. flushEvents then passes those events on. Both
 * cursors wrap from loopLength back to loopStart, and changes are announced through numbered
 * observer codes.
 */
package unnamed;

import com.sellavo.seqvence.audioprocess.SoundGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

import kotlin.collections.CollectionsKt;

public final class Playback extends Observable implements TimerListener {
   public TrackSource trackSource;
   public final SoundGenerator generator;
   /**
    * Output of the latest buildSchedule, cleared and refilled on each call and left in sorted
    * order.
    */
   public final LinkedList generatedEvents;
   public final FrameEventDispatcher frameDispatcher;
   /**
    * Scratch list reused for each block, cleared before trackSource fills it.
    */
   public final ArrayList rangeEvents;
   /**
    * Events that go out with the first block of the next schedule pass; that block takes them all
    * and the list is then cleared.
    */
   public final ArrayList pendingEvents;
   /**
    * Scratch cursors used only by advanceCursor while it walks tick by tick toward the playhead.
    */
   public final Cursor scanCursor;
   public final Cursor stopCursor;
   public PlaybackMode mode;
   public final PlaybackMode playMode;
   public final PlaybackMode recordMode;
   public boolean recording;
   /**
    * Absolute stream frame that matches cursor time 0; resetCursors sets it.
    */
   public long scheduleOffsetFrames;
   /**
    * Latest stream frame reported by the generator, refreshed by updateProgress.
    */
   public long framePosition;
   public int loopStart;
   /**
    * Loop end in ticks; a cursor that reaches it jumps back to loopStart.
    */
   public int loopLength;
   public long streamingProgressMillis;
   /**
    * Tick and relative frame time of the playhead; advanceCursor moves it forward.
    */
   public final Cursor startCursor;
   /**
    * How far scheduling has reached; buildSchedule pushes it up to lookahead seconds past
    * startCursor.
    */
   public final Cursor cycleCursor;
   public boolean emitNotes = false;
   public boolean filterNotes = true;
   public boolean started = false;
   public boolean paused = false;
   public EventRegistry eventRegistry = null;
   public final ArrayList frameBlocks = new ArrayList();
   /**
    * When set, the next pass of the scheduling loop jumps cycleCursor to loopStart, skipping the
    * modulo wrap.
    */
   public boolean wrapPending = false;
   /**
    * When set, reset events are emitted once, in the block that contains loopStart.
    */
   public boolean clickPending = false;
   /**
    * While set, updateLoopLength only shrinks the loop.
    */
   public boolean loopResizePending = false;
   public int beatIndex = -1;
   /**
    * Schedule-ahead window in seconds; onTimerTick restores 0.4 whenever resetCountdown is at
    * zero.
    */
   public double lookahead = 0.4;
   public int resetCountdown = 0;
   public int updateCounter = 0;
   public long lastTickMillis = 0L;
   public boolean manualLoopEnabled = false;
   public long startTime = 0L;

   public Playback(SoundGenerator generator, FrameEventDispatcher frameDispatcher) {
      this.generator = generator;
      this.frameDispatcher = frameDispatcher;
      this.generatedEvents = new LinkedList();
      this.rangeEvents = new ArrayList(16);
      this.pendingEvents = new ArrayList();
      this.scanCursor = new Cursor();
      this.stopCursor = new Cursor();
      this.playMode = new PlaybackMode(this, (byte)1);
      this.recordMode = new PlaybackMode(this, (byte)0);
      this.mode = this.playMode;
      this.recording = false;
      this.scheduleOffsetFrames = 0L;
      this.framePosition = 0L;
      this.loopStart = 0;
      // Starts at 24 ticks; updateLoopLength later sets at least 96.
      this.loopLength = 24;
      this.startCursor = new Cursor();
      this.cycleCursor = new Cursor();
   }

   /**
    * Throttles timing reports: calls 1 to 9 only count up, and each tenth call writes a
    * TimingEvent built from the source's state, getIndex and getCount, as long as a source is set.
    */
   public final void advanceCounter() {
      ++this.updateCounter;
      if (this.updateCounter >= 10) {
         this.updateCounter = 0;
         if (this.trackSource != null) {
            ClockState signature = this.trackSource.getState();
            TimingEvent event = new TimingEvent();
            event.recording = this.recording;
            event.index = this.trackSource.getIndex();
            event.numerator = signature.numerator;
            event.denominator = signature.denominator;
            event.stepsPerBeat = signature.subdivision;
            event.ticksPerBeat = signature.ticksPerBeat;
            event.count = this.trackSource.getCount();
            this.generator.writeEvent(event);
         }
      }
   }

   public final void buildSchedule() {
      float sampleRate = ScriptUtils.sScale;
      ArrayList blocks = this.frameBlocks;
      blocks.clear();
      if (this.trackSource == null) {
         return;
      }

      ClockState signature = this.trackSource.getState();
      double index = this.trackSource.getIndex();
      double rate = (double)sampleRate;
      // The formula treats getIndex as beats per minute. Example: 48000 frames per second, 120 and
      // 96 ticks per beat give 60/120/96*48000 = 250 frames per tick.
      double framesPerTick = 60.0 / index / (double)signature.ticksPerBeat * rate;
      double secondsPerFrame = 1.0 / rate;
      // Example: 96 ticks per beat with a subdivision of 4 gives 24; integer division drops any
      // remainder.
      int ticksPerStep = signature.ticksPerBeat / signature.subdivision;

      while(true) {
         Cursor cursor = this.cycleCursor;
         // Example: with 0.4 s at 48000 frames per second, the loop stops once cycleCursor is
         // 19200 frames past startCursor.
         if (!((cursor.time - this.startCursor.time) * secondsPerFrame < this.lookahead)) {
            break;
         }

         int step = cursor.step;
         // Example: with 24 ticks per step, step 30 gives nextBoundary 2 and 18 ticks to go, while
         // step 48 gives a full 24.
         int nextBoundary = step / ticksPerStep + 1;
         // Ticks left until the next step boundary.
         int ticksToBoundary = nextBoundary * ticksPerStep - step;
         EventRegistry registry = this.eventRegistry;
         ArrayList queued = registry.items;
         TrackManager manager = registry.settings;
         ClockState ownerSignature = registry.owner.clock;
         ownerSignature.getClass();
         int quantize = ownerSignature.barLength;
         // Queued registry events are applied only when the step falls on a multiple of barLength;
         // a barLength of zero or less leaves them queued.
         if (quantize > 0 && step % quantize == 0) {
            // The queue is copied and cleared before processing, so events queued later wait for
            // the next bar.
            ArrayList events = new ArrayList(queued);
            queued.clear();
            if (!events.isEmpty()) {
               if (events.size() > 1) {
                  // Events take effect in position order; Collections.sort is stable, so equal
                  // positions keep their queue order.
                  Collections.sort(events, Comparator.comparingInt(queuedEvent -> ((TrackEvent)queuedEvent).position));
               }

               Filter filter = GrooveboxController.get().filter;
               Iterator eventIterator = events.iterator();

               while(eventIterator.hasNext()) {
                  TrackEvent event = (TrackEvent)eventIterator.next();
                  if (event instanceof InsertEvent) {
                     InsertEvent insert = (InsertEvent)event;
                     filter.updateIdSet(insert.key, insert.value);
                  } else if (event instanceof RemoveEvent) {
                     int key = ((RemoveEvent)event).key;
                     filter.entries.remove(key);
                  } else {
                     if (event instanceof ChordEvent) {
                        ChordEvent chord = (ChordEvent)event;
                        int targetId = chord.targetId;
                        // A chord whose target buffer is not found is ignored entirely, regions
                        // included.
                        SortedRecordBuffer mixerTrack = GrooveboxController.get().sequencerState.patterns.findBuffer(targetId);
                        if (mixerTrack != null) {
                           mixerTrack.replaceEntries(chord.entries);
                           mixerTrack.alignBlockSize(quantize);
                           Iterator trackIterator = manager.tracks.iterator();

                           while(trackIterator.hasNext()) {
                              CombTrack track = (CombTrack)trackIterator.next();
                              ArrayList cells = track.patterns;
                              ArrayList matching = new ArrayList();
                              Iterator cellIterator = cells.iterator();

                              while(cellIterator.hasNext()) {
                                 CombPattern cell = (CombPattern)cellIterator.next();
                                 if (cell.bufferIndex == targetId) {
                                    matching.add(cell);
                                 }
                              }

                              Iterator matchIterator = matching.iterator();

                              // Every pattern bound to the chord's buffer is reset, but only the
                              // track's active pattern is scheduled again, at the current step.
                              while(matchIterator.hasNext()) {
                                 ((CombPattern)matchIterator.next()).reset();
                              }

                              int activeIndex = track.activeSlot;
                              CombPattern active = (CombPattern)CollectionsKt.getOrNull(track.patterns, activeIndex);
                              if (active != null && active.bufferIndex == targetId) {
                                 EventRegistry.addEvent(track.id);
                                 track.schedule(activeIndex, step);
                              }
                           }

                           manager.notifyTracksLoaded();
                           RegionList regionList = GrooveboxController.get().sessionStorage;
                           Object regions = chord.regions;
                           regionList.getClass();
                           regionList.regions = regions;
                           regionList.notifyObservers(1, null, null);
                        }
                     } else if (!(event instanceof SlotEvent) && !(event instanceof FlagEvent)) {
                        // Any other event type is a fault: nothing else is queued on the registry.
                        throw new IllegalStateException("unknown queued event " + event);
                     }
                  }
               }

               ArrayList flags = new ArrayList();
               Iterator flagIterator = events.iterator();

               while(flagIterator.hasNext()) {
                  TrackEvent candidate = (TrackEvent)flagIterator.next();
                  if (candidate instanceof FlagEvent) {
                     flags.add(candidate);
                  }
               }

               // Only the last FlagEvent in the sorted batch counts, and when one exists the
               // batch's SlotEvents are not applied.
               FlagEvent flag = (FlagEvent)CollectionsKt.lastOrNull(flags);
               CombTrack entry;
               if (flag != null) {
                  int sceneIndex = flag.sceneIndex;
                  Iterator entryIterator = manager.tracks.iterator();

                  int trackIndex;
                  for(trackIndex = 0; entryIterator.hasNext(); ++trackIndex) {
                     entry = (CombTrack)entryIterator.next();
                     // trackIndex is the track's position in manager.tracks. A track not excluded
                     // starts the flagged scene if that pattern exists and is active; otherwise it
                     // gets setChannel(-1).
                     if (!flag.excludedTracks.contains(trackIndex)) {
                        int cellCount = entry.patterns.size();
                        if (sceneIndex >= 0 && sceneIndex < cellCount) {
                           if (((CombPattern)entry.patterns.get(sceneIndex)).active) {
                              entry.schedule(sceneIndex, step);
                           } else {
                              entry.setChannel(-1);
                           }
                        } else {
                           entry.setChannel(-1);
                        }

                        EventRegistry.addEvent(entry.id);
                     }
                  }

                  manager.refreshMarkers();
                  this.updateLoopLength();
               } else {
                  Iterator slotIterator = events.iterator();

                  while(slotIterator.hasNext()) {
                     TrackEvent candidate = (TrackEvent)slotIterator.next();
                     if (candidate instanceof SlotEvent) {
                        SlotEvent slot = (SlotEvent)candidate;
                        int cellIndex = slot.cellIndex;
                        entry = manager.getTrackAt(slot.trackIndex);
                        if (entry != null) {
                           ArrayList cells = entry.patterns;
                           EventRegistry.addEvent(entry.id);
                           int cellCount = cells.size();
                           if (cellIndex >= 0 && cellIndex < cellCount) {
                              if (((CombPattern)cells.get(cellIndex)).active) {
                                 int activeIndex = entry.activeSlot;
                                 int target = cellIndex;
                                 // Choosing the slot that is already active schedules -1 instead,
                                 // so a repeated SlotEvent switches the track off.
                                 if (activeIndex == cellIndex) {
                                    target = -1;
                                 }

                                 entry.schedule(target, step);
                              } else {
                                 entry.setChannel(-1);
                              }
                           } else {
                              entry.setChannel(-1);
                           }
                        }
                     }
                  }

                  if (!events.isEmpty()) {
                     manager.refreshMarkers();
                     this.updateLoopLength();
                  }
               }
            }
         }

         if (this.wrapPending) {
            cursor.step = this.loopStart;
            this.wrapPending = false;
         } else {
            step = cursor.step;
            int end = this.loopLength;
            if (step > end) {
               // Example: a loopLength of 96 and a step of 100 give step 4, and observers receive
               // code 3.
               cursor.step = step % end;
               this.notifyObservers(3, null, null);
            }
         }

         FrameBlock newBlock = new FrameBlock();
         // Holds one frame time per tick up to the next step boundary, at most 2048.
         newBlock.frames = new long[2048];
         newBlock.startStep = 0;
         newBlock.endStep = 0;
         newBlock.count = 0;
         blocks.add(newBlock);
         newBlock.count = 0;
         step = cursor.step;
         newBlock.startStep = step;
         newBlock.endStep = step;

         // Each tick records the cursor's frame time before advancing it, so frames[k] is the time
         // of the block's k-th tick, and endStep ends up one past the last tick.
         for(int tick = 0; tick < ticksToBoundary; ++tick) {
            FrameBlock current = (FrameBlock)blocks.get(blocks.size() - 1);
            long[] frames = current.frames;
            int slot = current.count++;
            frames[slot] = (long)cursor.time;
            cursor.time += framesPerTick;
            int nextStep = cursor.step + 1;
            cursor.step = nextStep;
            current.endStep = nextStep;
            // Only the step wraps; cursor.time keeps growing, so frame times keep increasing
            // across the loop point.
            if (nextStep >= this.loopLength) {
               cursor.step = this.loopStart;
            }
         }
      }

      LinkedList scheduled = this.generatedEvents;
      scheduled.clear();

      for(int blockIndex = 0; blockIndex < blocks.size(); ++blockIndex) {
         FrameBlock block = (FrameBlock)blocks.get(blockIndex);
         if (this.trackSource != null) {
            ArrayList range = this.rangeEvents;
            range.clear();
            this.trackSource.addRange(block.startStep, block.endStep, true, range);
            ArrayList pending = this.pendingEvents;
            Iterator pendingIterator = pending.iterator();

            while(pendingIterator.hasNext()) {
               Mp4Atom pendingEvent = (Mp4Atom)pendingIterator.next();
               // Pending events are stamped with the block's first tick and inserted at index 0,
               // so they lead the range in reverse order.
               pendingEvent.ppq = block.startStep;
               pendingEvent.setFlag(false);
               range.add(0, pendingEvent);
            }

            pending.clear();
            // The reset events are emitted only in the block containing loopStart, one
            // MidiEvent per clip id. The flag is cleared even when there is no clip store.
            if (this.clickPending) {
               int resetStep;
               if (block.startStep <= (resetStep = this.loopStart) && resetStep < block.endStep) {
                  this.clickPending = false;
                  ArrayList resetEvents = new ArrayList();
                  PresetMap clips = GrooveboxController.get().sequencerState.instruments;
                  if (clips == null) {
                     resetEvents = new ArrayList();
                  } else {
                     int[] ids = clips.getIds();

                     for(int idIndex = 0; idIndex < ids.length; ++idIndex) {
                        MidiEvent reset = new MidiEvent();
                        reset.ppq = resetStep;
                        reset.setFlag(true);
                        reset.address = ids[idIndex];
                        reset.opcode = 176;
                        reset.track = 123;
                        resetEvents.add(reset);
                     }
                  }

                  scheduled.addAll(resetEvents);
               }
            }

            Iterator rangeIterator = range.iterator();

            while(rangeIterator.hasNext()) {
               Mp4Atom event = (Mp4Atom)rangeIterator.next();
               // offset is the event's tick within the block; an event at or beyond block.count
               // has no recorded frame and is dropped.
               int offset = event.ppq - block.startStep;
               int count = block.count;
               if (offset < count) {
                  if (offset < count) {
                     // Block times are relative to cursor time 0, so adding scheduleOffsetFrames
                     // gives the absolute stream frame.
                     long frame = block.frames[offset] + this.scheduleOffsetFrames;
                     float currentRate = ScriptUtils.sScale;
                     long framesAhead = frame - this.framePosition;
                     double frameRate = (double)currentRate;
                     int numFramesPerCycle = this.generator.getNumFramesPerCycle();
                     // Example: at 48000 frames per second, 4800 frames ahead and 480-frame cycles
                     // add 100 ms and 10 ms to the current stream milliseconds.
                     long timeMillis = this.streamingProgressMillis + (long)((double)framesAhead / frameRate * 1000.0) + (long)((long)numFramesPerCycle / frameRate * 1000.0);
                     event.absFramePos = frame;
                     event.timestamp = timeMillis;
                  }

                  scheduled.add(event);
               }
            }
         }
      }

      // Events with type id 1 at address 94 are dropped unless both emitNotes and filterNotes are
      // true.
      if (!this.emitNotes || !this.filterNotes) {
         Iterator iterator = scheduled.iterator();

         while(iterator.hasNext()) {
            Mp4Atom event = (Mp4Atom)iterator.next();
            if (event.getTypeId() == 1 && event.address == 94) {
               iterator.remove();
            }
         }
      }

      // Collections.sort is stable, so events that compare equal under ORDER keep the order they
      // were added in.
      Collections.sort(scheduled, Mp4Atom.ORDER);
   }

   /**
    * Restarts the timeline: cursor time 0 now maps to 15000 frames past the current stream frame,
    * and cycleCursor restarts from startCursor's step.
    */
   public final void resetCursors() {
      this.scheduleOffsetFrames = this.framePosition + 15000L;
      this.startCursor.time = 0.0;
      Cursor start = this.startCursor;
      this.cycleCursor.step = start.step;
      this.cycleCursor.time = 0.0;
   }

   /**
    * advanceCursor and resetCursors both read the framePosition stored here.
    */
   public final void updateProgress() {
      SoundGenerator generator = this.generator;
      this.framePosition = generator.getAudioStreamingProgressFrames();
      this.streamingProgressMillis = generator.getAudioStreamingProgressMilsec();
   }

   /**
    * Moves startCursor to the last tick whose frame time is at or before the playhead, that is
    * framePosition minus scheduleOffsetFrames, walking one tick at a time; it does nothing until
    * the stream passes the offset.
    */
   public final void advanceCursor() {
      if (this.trackSource != null) {
         long position = this.framePosition;
         long offset = this.scheduleOffsetFrames;
         if ((double)(position - offset) > 0.0) {
            Cursor start = this.startCursor;
            int startStep = start.step;
            Cursor stop = this.stopCursor;
            stop.step = startStep;
            stop.time = start.time;
            startStep = this.startCursor.step;
            Cursor scan = this.scanCursor;
            scan.step = startStep;
            scan.time = this.startCursor.time;
            float sampleRate = ScriptUtils.sScale;
            int ticksPerBeat = this.trackSource.getState().ticksPerBeat;
            double framesPerTick = 60.0 / (double)this.trackSource.getIndex() / (double)ticksPerBeat * (double)sampleRate;

            while(true) {
               // Example: 250 frames per tick, a start at time 0 and a playhead at 600: scan
               // visits 0, 250 and 500, so startCursor lands two ticks later at 500.
               if (!(scan.time <= (double)(this.framePosition - this.scheduleOffsetFrames))) {
                  break;
               }

               stop.step = scan.step;
               stop.time = scan.time;
               scan.time += framesPerTick;
               int nextStep = scan.step + 1;
               scan.step = nextStep;
               // Wraps once the step reaches or passes loopLength.
               if (nextStep >= this.loopLength) {
                  scan.step = this.loopStart;
               }
            }

            start.step = stop.step;
            start.time = stop.time;
         }
      }
   }

   /**
    * The loop becomes the track length, but never less than 96 ticks. While a resize is pending,
    * only a shorter length applies, and it clears the flag; either change sets loopStart to 0 and
    * notifies code 4. Example: pending at 192, a length of 128 applies but 256 is ignored.
    */
   public final void updateLoopLength() {
      if (this.trackSource != null) {
         int length = Math.max(96, this.trackSource.getLength());
         if (!this.loopResizePending) {
            this.loopStart = 0;
            this.loopLength = length;
            this.notifyObservers(4, null, null);
         } else if (length < this.loopLength) {
            this.loopStart = 0;
            this.loopLength = length;
            this.loopResizePending = false;
            this.notifyObservers(4, null, null);
         }
      }
   }

   public final void flushEvents() {
      SoundGenerator generator = this.generator;
      LinkedList events = this.generatedEvents;
      // The generator gets copies. The same event objects are also queued on frameDispatcher.
      generator.writeEventCopies(events);

      for(int i = 0; i < events.size(); ++i) {
         this.frameDispatcher.pendingEvents.add((Mp4Atom)events.get(i));
      }
   }

   public final boolean isRecording() {
      return this.recording;
   }

   public final void notifyBeat() {
      this.notifyObservers(1, this.beatIndex, null);
   }

   /**
    * 0 selects playMode and 1 selects recordMode; any other value throws, after recording has
    * already been set to true.
    */
   public final void setMode(int modeIndex) {
      boolean record;
      if (modeIndex != 0) {
         record = true;
      } else {
         record = false;
      }

      this.recording = record;
      if (modeIndex != 0) {
         if (modeIndex != 1) {
            throw new IllegalStateException("mode " + modeIndex);
         } else {
            this.mode = this.recordMode;
         }
      } else {
         this.mode = this.playMode;
      }
   }

   /**
    * Sets beatIndex back to its initial -1 and resets the current mode.
    */
   public final void resetBeat() {
      this.beatIndex = -1;
      this.mode.reset();
   }

   @Override
   public final void onTimerTick() {
      long now = System.currentTimeMillis();
      long elapsed = now - this.lastTickMillis;
      this.lastTickMillis = now;
      // Example: a countdown of 2 keeps the current lookahead on the first tick and restores 0.4
      // on the second; at zero it is restored on every tick.
      long countdown = (long)this.resetCountdown;
      if (countdown > 0L) {
         countdown -= 1L;
         this.resetCountdown = (int)countdown;
      }

      if (countdown == 0L) {
         this.lookahead = 0.4;
      }

      // lastTickMillis is updated on every call, so calls spaced 10 ms or less apart never reach
      // the mode.
      if (elapsed > 10L) {
         this.mode.onTick();
      }

   }
}
