/*
 * Starts from the GrooveboxController's services: it lists the fingerpicking library, takes the
 * entry with id test-am-barre as the first source, copies the chord labels into LiveData and
 * registers itself with the track and sequencer observables, which onCleared undoes.
 * onModelChanged then republishes the active chord and the note-on and note-off messages addressed
 * to moduleId. selectNextSource steps through the library. selectChordIndex works out a fingering
 * for a chord and queues it as a ChordEvent at the playback start step.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;

/**
 * The guitar performance's view model: the fingerpicking source (its name), the eight chord pads
 * (names), the chord the guitar track plays, and the notes the engine plays on that track. A pad
 * queues its chord, the source's pattern turned onto it, for the guitar track's first pattern.
 */
public final class ScaleSelectionViewModel extends ViewModel implements ChangeObserver {
   /**
    * Changed only when the chosen chord has at least one fingering.
    */
   public int selectedIndex;
   public kotlinx.coroutines.Job chordPlayer;
   /**
    * Always true here, which makes selectChordIndex use the track at index 1, the same track that
    * moduleId comes from.
    */
   public final boolean isTestMode;
   public final int moduleId;
   public final FragmentModulePagerBinding chordCache;
   public final FingerpickingLibrary scaleRepository;
   public final RegionList trackObservable;
   public final FrameEventDispatcher sequencerObservable;
   public final ChordLogger chordResolver;
   public final ArrayList scales;
   public final MutableLiveData nameChannel;
   /**
    * Each Ref field points to the same LiveData object as its partner.
    */
   public final MutableLiveData nameChannelRef;
   public final MutableLiveData selectionChannel;
   public final MutableLiveData selectionChannelRef;
   public FingerpickingSource scale;
   public final MutableLiveData chordNamesChannel;
   public final MutableLiveData selectedChordChannel;
   public final MutableLiveData selectedChordChannelRef;
   /**
    * Receives an Event wrapping each non-empty batch of note messages.
    */
   public final MutableLiveData pendingChannel;

   public ScaleSelectionViewModel() {
      this.isTestMode = true;
      this.moduleId = GrooveboxController.get().sequencerState.trackManager.getTrackId(1);
      this.chordCache = GrooveboxController.get().sequencerSource;
      this.scaleRepository = GrooveboxController.get().projectStorage;
      this.trackObservable = GrooveboxController.get().sessionStorage;
      this.sequencerObservable = GrooveboxController.get().playbackClock;
      this.chordResolver = new ChordLogger((byte)1);
      this.scales = this.scaleRepository.listMidiFiles();

      SourceEntry match = null;
      int size = this.scales.size();
      int index = 0;
      // Linear search for the starting entry; without it the constructor fails with
      // NoSuchElementException.
      while (index < size) {
         SourceEntry entry = (SourceEntry)this.scales.get(index);
         ++index;
         if (entry.id.equals("test-am-barre")) {
            match = entry;
            break;
         }
      }

      if (match == null) {
         throw new NoSuchElementException("Collection contains no element matching the predicate.");
      }

      this.nameChannel = new MutableLiveData(match.name);
      this.nameChannelRef = this.nameChannel;
      this.selectionChannel = new MutableLiveData();
      this.selectionChannelRef = this.selectionChannel;
      FingerpickingSource found = this.scaleRepository.loadFingerpickingSource("test-am-barre");
      // A null source stops construction, and throw null keeps the code after it from running if
      // the helper returns.
      if (found == null) {
         TaggedDispatcher.throwIllegalArgument("Required value was null.");
         throw null;
      }

      this.scale = found;
      // The chords are copied, so the names are fixed at construction and later changes to the
      // cache do not show.
      Iterable chords = new ArrayList(this.chordCache.chords);
      ArrayList chordNames = new ArrayList<>();
      for (Chord chord : (Iterable<Chord>)chords) {
         chordNames.add(chord.label());
      }

      this.chordNamesChannel = new MutableLiveData(chordNames);
      this.selectedChordChannel = new MutableLiveData(null);
      this.selectedChordChannelRef = this.selectedChordChannel;
      this.pendingChannel = new MutableLiveData();
      this.trackObservable.registerObserver(this);
      this.sequencerObservable.registerObserver(this);
      // The initial chord is set with setValue, while onModelChanged uses postValue, which
      // LiveData accepts from any thread.
      this.selectedChordChannelRef.setValue((ActiveGuitarChord)this.trackObservable.regions);
   }

   @Override
   public final void onModelChanged(Observable source, int what, Object arg) {
      RegionList chordState = this.trackObservable;
      // what == 1 from the track observable means the active chord changed.
      if (source == chordState && what == 1) {
         ActiveGuitarChord chord = (ActiveGuitarChord)chordState.regions;
         this.selectedChordChannel.postValue(chord);
         return;
      }

      FrameEventDispatcher sequencer = this.sequencerObservable;
      if (source == sequencer && what == 1) {
         int moduleId = this.moduleId;
         if (moduleId >= 0) {
            ArrayList events = sequencer.readyEvents;
            Collection notes = null;
            if (events != null) {
               ArrayList list = new ArrayList<>();
               int size = events.size();
               int index = 0;
               while (index < size) {
                  Mp4Atom event = (Mp4Atom)events.get(index);
                  ++index;
                  NoteMessage note = null;
                  if (event instanceof MidiEvent && ((MidiEvent)event).address == moduleId) {
                     MidiEvent midi = (MidiEvent)event;
                     // The low nibble, the MIDI channel, is dropped: opcode 0x91 gives 0x90 = 144,
                     // a note-on, and 0x81 gives 128, a note-off; other statuses are skipped.
                     int status = midi.opcode & 0xf0;
                     if (status == 128) {
                        note = new NoteMessage(128, midi.track);
                     } else if (status == 144) {
                        // a note-on with zero velocity counts as a note-off
                        note = new NoteMessage(midi.data1 > 0 ? 144 : 128, midi.track);
                     }
                  }

                  if (note != null) {
                     list.add(note);
                  }
               }

               notes = list;
            }

            // With no ready events, or none matching, nothing is posted.
            if (notes == null) {
               notes = java.util.Collections.emptyList();
            }

            if (!notes.isEmpty()) {
               this.pendingChannel.postValue(new Event(notes));
            }
         }
      }
   }

   @Override
   public final void onCleared() {
      // Undoes both registrations from the constructor, so the observables stop calling this
      // model.
      this.trackObservable.unregisterObserver(this);
      this.sequencerObservable.unregisterObserver(this);
   }

   /** The chord switch: the next fingerpicking source of the library; one that fails to load is told. */
   public final void selectNextSource() {
      int current = 0;
      for (int i = 0; i < this.scales.size(); i++) {
         // The last entry whose name equals the shown name wins; if none matches, current stays 0
         // and the next source is index 1.
         if (((SourceEntry)this.scales.get(i)).name.equals(this.nameChannel.getValue())) {
            current = i;
         }
      }
      // Wraps to the start, so with 5 entries index 4 goes to 0.
      SourceEntry next = (SourceEntry)this.scales.get((current + 1) % this.scales.size());
      FingerpickingSource found = this.scaleRepository.loadFingerpickingSource(next.id);
      if (found == null) {
         // On load failure only the Event with the name is published, and scale and the shown name
         // stay as they were.
         this.selectionChannel.setValue(new Event(next.name));
         return;
      }
      this.scale = found;
      this.nameChannel.setValue(next.name);
   }

   public final void selectChordIndex(int index) {
      FragmentModulePagerBinding cache = this.chordCache;
      // getOrNull yields null for an index outside the list, such as -1, and then nothing happens.
      Chord chord = (Chord)CollectionsKt.getOrNull(cache.chords, index);
      // The chord's fingerings, found once; a chord with none is not played.
      List lookup = null;
      if (chord != null) {
         LinkedHashMap results = cache.results;
         Object cached = results.get(chord);
         // Fingerings are cached per chord in results, so generateProgressions runs only while the
         // chord has no cached entry.
         if (cached == null) {
            cached = cache.generator.generateProgressions(chord, null, 3);
            results.put(chord, cached);
         }

         lookup = (List)cached;
      }

      if (lookup != null && !lookup.isEmpty()) {
         this.selectedIndex = index;
         FingerpickingSource currentScale = this.scale;
         Chord foundChord = chord;
         FingeringResult fingering = ChordLogger.computeFingering(this.chordResolver, currentScale, foundChord);
         GrooveboxController controller = GrooveboxController.get();
         CombTrack track = controller.sequencerState.trackManager.getTrackAt(this.isTestMode ? 1 : 0);
         if (track != null) {
            CombPattern pattern = (CombPattern)CollectionsKt.getOrNull(track.patterns, 0);
            if (pattern != null) {
               int moduleIndex = pattern.bufferIndex;
               // A negative bufferIndex queues nothing.
               if (moduleIndex >= 0) {
                  EventRegistry queue = controller.eventRegistry;
                  // The event starts at the playback engine's start cursor step and carries the
                  // fingering's events and an ActiveGuitarChord built from the chord and
                  // fingering.
                  ChordEvent trigger = new ChordEvent(controller.playbackEngine.startCursor.step, moduleIndex, fingering.events, new ActiveGuitarChord(foundChord, fingering.fingering));
                  queue.items.add(trigger);
               }
            }
         }
      }
   }
}
