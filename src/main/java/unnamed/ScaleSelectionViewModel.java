package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public final class ScaleSelectionViewModel extends BaseViewModel implements ChangeObserver {
   public int selectedIndex;
   public ProjectStore chordPlayer;
   public final boolean isTestMode;
   public final int moduleId;
   public final FragmentModulePagerBinding chordCache;
   public final MultiTypeHolder scaleRepository;
   public final RegionList trackObservable;
   public final ObservableState sequencerObservable;
   public final DelegatingCallbacks chordResolver;
   public final ArrayList scales;
   public final EventChannel nameChannel;
   public final EventChannel nameChannelRef;
   public final EventChannel selectionChannel;
   public final EventChannel selectionChannelRef;
   public ScaleDefinition scale;
   public final EventChannel chordNamesChannel;
   public final EventChannel selectedChordChannel;
   public final EventChannel selectedChordChannelRef;
   public final EventChannel pendingChannel;

   public ScaleSelectionViewModel() {
      this.isTestMode = true;
      this.moduleId = GrooveboxApp.controller().project.rack.moduleIdAt(1);
      this.chordCache = GrooveboxApp.controller().chordLibrary;
      this.scaleRepository = GrooveboxApp.controller().scaleLibrary;
      this.trackObservable = GrooveboxApp.controller().activeChord;
      this.sequencerObservable = GrooveboxApp.controller().sequencer;
      this.chordResolver = new DelegatingCallbacks(new ChordLogger((byte)1));
      this.scales = this.scaleRepository.entries();

      ScaleEntry match = null;
      int size = this.scales.size();
      int index = 0;
      while (index < size) {
         ScaleEntry entry = (ScaleEntry)this.scales.get(index);
         ++index;
         if (entry.id.equals("test-am-barre")) {
            match = entry;
            break;
         }
      }

      if (match == null) {
         Logger2.throwNoSuchElement("Collection contains no element matching the predicate.");
         throw null;
      }

      this.nameChannel = new EventChannel(match.name);
      this.nameChannelRef = this.nameChannel;
      this.selectionChannel = new EventChannel();
      this.selectionChannelRef = this.selectionChannel;
      ScaleDefinition found = this.scaleRepository.findEntry("test-am-barre");
      if (found == null) {
         TaggedDispatcher.throwIllegalArgument("Required value was null.");
         throw null;
      }

      this.scale = found;
      Iterable chords = CollectionsUtil.toList((List)this.chordCache.chords);
      ArrayList chordNames = new ArrayList<>(CollectionUtils.sizeOrDefault(chords, 10));
      for (ChordShape chord : (Iterable<ChordShape>)chords) {
         chordNames.add(chord.label());
      }

      this.chordNamesChannel = new EventChannel(chordNames);
      this.selectedChordChannel = new EventChannel(null);
      this.selectedChordChannelRef = this.selectedChordChannel;
      this.pendingChannel = new EventChannel();
      this.trackObservable.registerObserver(this);
      this.sequencerObservable.registerObserver(this);
      this.selectedChordChannelRef.post((ActiveGuitarChord)this.trackObservable.value);
   }

   @Override
   public final void onModelChanged(Observable source, int what, Object arg) {
      RegionList chordState = this.trackObservable;
      if (source == chordState && what == 1) {
         ActiveGuitarChord chord = (ActiveGuitarChord)chordState.value;
         this.selectedChordChannel.post(chord);
         return;
      }

      ObservableState sequencer = this.sequencerObservable;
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

            if (notes == null) {
               notes = EmptyCollection.INSTANCE;
            }

            if (!notes.isEmpty()) {
               this.pendingChannel.post(new Event(notes));
            }
         }
      }
   }

   @Override
   public final void onCleared() {
      this.trackObservable.unregisterObserver(this);
      this.sequencerObservable.unregisterObserver(this);
   }

   public final void selectChordIndex(int index) {
      FragmentModulePagerBinding cache = this.chordCache;
      ChordShape chord = (ChordShape)CollectionsUtil.getOrNull(index, (List)cache.chords);
      Object lookup = ChordNotFound.INSTANCE;
      if (chord != null) {
         LinkedHashMap results = (LinkedHashMap)cache.results;
         Object cached = results.get(chord);
         if (cached == null) {
            List progressions = ((ChordLogger)cache.generator).generateProgressions(chord, null, 3);
            if (!progressions.isEmpty()) {
               lookup = new ChordFound(chord, progressions);
            }

            results.put(chord, lookup);
            cached = lookup;
         }

         lookup = (ChordLookup)cached;
      }

      if (lookup instanceof ChordFound) {
         this.selectedIndex = index;
         ScaleDefinition currentScale = this.scale;
         ChordShape foundChord = ((ChordFound)lookup).chord;
         Fingering fingering = DelegatingCallbacks.computeFingering(this.chordResolver, currentScale, foundChord);
         GrooveboxController controller = GrooveboxApp.controller();
         CombTrack track = controller.project.rack.trackAt(this.isTestMode ? 1 : 0);
         if (track != null) {
            CombPattern pattern = (CombPattern)CollectionsUtil.getOrNull(0, track.patterns);
            if (pattern != null) {
               int moduleIndex = pattern.moduleIndex;
               if (moduleIndex >= 0) {
                  EventRegistry queue = controller.eventQueue;
                  ChordTrigger trigger = new ChordTrigger(controller.transport.clock.position, moduleIndex, fingering.position, new ActiveGuitarChord(foundChord, fingering.frets));
                  queue.items.add(trigger);
               }
            }
         }
      }
   }
}
