/*
 * Drives a pads view plus four note-length buttons for one track. Pad presses go out as MIDI
 * note-on and note-off messages for the track in trackIndex. Sequencer updates flash the pads
 * whose notes play on that track, and engine-state updates rebuild the pad labels from the sample
 * paths of the track's drum kit. The fragment registers with both update senders when its view is
 * created and again on resume, and removes itself on pause; the pad view model comes from the host
 * activity's store.
 */
package com.sellavo.seqvence.editors.feature_super_editors.pad;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.app.GrooveboxApplication;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewPadP;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewPadsP;
import androidx.lifecycle.ViewModelProvider;

import drumkit.KitMap;
import drumkit.KitSample;
import drumkit.KitZone;
import drumkit.ZoneTarget;

import engine.DrumKitInstrument;
import engine.Instrument;
import engine.PadLabel;
import engine.Project;
import engine.Track;
import engine.TrackList;

import filenames.FileNames;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Preconditions2;

import notes.NoteNames;

import padobservers.PadFragmentObserver;

import palette.ColorPalette;

import pads.MidiNoteListener;
import pads.PadDrawable;
import pads.PadsListener;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import sequencer.MidiMessageEvent;
import sequencer.SequencerEvent;

import strings.TextReplace;
import strings.TextSearch;

import supereditor.PadViewModel;

import updates.UpdateListener;
import updates.UpdateSender;

public class FragmentPadP1 extends Fragment implements UpdateListener, PadsListener, MidiNoteListener {
	/**
	 * Starts at -1; track lookups, the sequencer event filter and both MIDI sends use it.
	 */
	public int trackIndex = -1;

	public ViewPadsP padsView;
	public ViewPadP quarterPad;
	public ViewPadP eighthPad;
	public ViewPadP sixteenthPad;
	public ViewPadP thirtySecondPad;

	public PadViewModel viewModel;
	/**
	 * Created with sixteen slots on the first refresh and refilled on each refresh; a slot's index
	 * is the pad index taken from a kit zone.
	 */
	public PadLabel[] padNames = null;
	/**
	 * One scratch buffer shared by every MIDI send from this fragment.
	 */
	public final byte[] sysexBuffer = new byte[8];

	public ColorPalette colorMapper;
	/**
	 * Reused on each sequencer update: cleared, then filled with only this track's events from the
	 * latest batch.
	 */
	public final ArrayList pendingPadEvents = new ArrayList();

	/**
	 * Returns without change when the application, project, track list or track is missing;
	 * otherwise colours the pads with the palette colour for the track's colour index. colorMapper
	 * must already exist.
	 */
	public final void updateActivatedColor() {
		if (GrooveboxApplication.instance == null) {
			return;
		}
		Project project = GrooveboxApplication.getProject();
		if (project == null) {
			return;
		}
		TrackList tracks = project.tracks;
		if (tracks == null) {
			return;
		}
		Track track = tracks.getTrack(this.trackIndex);
		if (track == null) {
			return;
		}
		this.padsView.setActivatedColor(this.colorMapper.colorFor(track.colorIndex, 0));
	}

	/**
	 * Rebuilds every pad label from the kit of the instrument on trackIndex; an instrument that is
	 * not a drum kit leaves the labels as they are.
	 */
	public final void refreshPadNames() {
		if (GrooveboxApplication.instance == null) {
			return;
		}
		Instrument instrument = GrooveboxApplication.getEngineState().getInstrument(this.trackIndex);
		if (instrument == null || !(instrument instanceof DrumKitInstrument)) {
			return;
		}
		DrumKitInstrument drumKit = (DrumKitInstrument) instrument;
		if (this.padNames == null) {
			this.padNames = new PadLabel[16];
		}
		PadLabel[] labels = this.padNames;
		KitMap kitMap = drumKit.kitMap;
		int length = labels.length;
		// Every slot is reset first, so a pad with no matching zone ends with an empty name and
		// note -1.
		for (int i = 0; i < length; i++) {
			PadLabel label = new PadLabel();
			label.name = "";
			label.note = -1;
			labels[i] = label;
		}
		ArrayList zones = kitMap.zones;
		ArrayList samples = kitMap.samples;
		int zoneCount = zones.size();
		for (int zoneIdx = 0; zoneIdx < zoneCount; zoneIdx++) {
			KitZone zone = (KitZone) zones.get(zoneIdx);
			ZoneTarget target = zone.target;
			ArrayList sampleIndices = zone.sampleIndices;
			int padIndex = target.padIndex;
			// Zones whose pad index is outside the slots or whose flags lack bit 0 are skipped;
			// when two zones share a pad, the later one wins.
			if (padIndex >= 0 && padIndex < labels.length && (target.flags & 1) != 0) {
				String path = "";
				// Only a zone with exactly one valid sample supplies a path; any other keeps the
				// empty path and fails the length check below.
				if (sampleIndices.size() == 1) {
					int sampleIndex = ((Integer) sampleIndices.get(0)).intValue();
					if (sampleIndex >= 0 && sampleIndex < samples.size()) {
						path = ((KitSample) samples.get(sampleIndex)).file.path;
					}
				}
				// Paths of five characters or fewer give the pad neither a name nor a note.
				if (path.length() > 5) {
					String fileName = "";
					String folderName = fileName;
					int slash =
							TextSearch.lastIndexOf(path, "/");
					// e.g. for "/kits/UnsortedInst5/snare060", fileName is displayName("snare060")
					// and folderName becomes "UnsortedInst5".
					if (slash >= 0 && slash < path.length() - 1) {
						String afterSlash =
								path.substring(slash + 1);
						fileName = FileNames.displayName(afterSlash);
					}
					// A slash at index 0 leaves folderName empty, so no note can be derived.
					if (slash > 0 && slash < path.length()) {
						String parentPath =
								path.substring(0, slash);
						int parentSlash =
								TextSearch.lastIndexOf(parentPath, "/");
						if (parentSlash >= 0 && parentSlash < parentPath.length() - 1) {
							path = parentPath.substring(parentSlash + 1);
						} else {
							path = "";
						}
						folderName = path;
					}
					labels[padIndex].name = fileName;
					// In "UnsortedInst<n>" folders with n >= 4, the last three characters of the name are a note number.
					int note = -1;
					if (TextSearch.contains(folderName, "UnsortedInst")) {
						String folderNumber =
								TextReplace.replaceAll(folderName, "UnsortedInst", "");
						try {
							note = Integer.parseInt(folderNumber);
						} catch (NumberFormatException unused) {
						}
						// A folder number that fails to parse leaves note at -1, which this check
						// also rejects; in the example, 5 passes and the last three characters
						// "060" give note 60 if displayName kept them.
						if (note < 4) {
							note = -1;
						} else if (fileName.length() > 3) {
							String noteDigits = fileName.substring(fileName.length() - 3);
							try {
								note = Integer.parseInt(noteDigits);
							} catch (NumberFormatException unused2) {
								note = -1;
							}
						} else {
							note = -1;
						}
					}
					labels[padIndex].note = note;
				}
			}
		}
		// The second pass turns each slot into a label of at most six characters, or a note name
		// when a note was found.
		for (int padIdx = 0; padIdx < this.padNames.length; padIdx++) {
			PadLabel padLabel = this.padNames[padIdx];
			int note = padLabel.note;
			String label;
			// e.g. note 60 picks NoteNames.names[(60 + 39) % 12], which is names[3].
			if (note >= 0) {
				// Show the pitch class of the note number.
				label = NoteNames.names[(note + 39) % 12];
				ViewPadsP viewPads = this.padsView;
				if (padIdx >= 0) {
					ViewPadP[] pads = viewPads.pads;
					if (padIdx < pads.length) {
						pads[padIdx].setLabel(label);
					}
				}
			} else {
				String name = padLabel.name;
				// Names starting with "rec" keep their case and are only cut to six characters.
				if (name.startsWith("rec")) {
					String shortName = name;
					shortName = shortName.substring(0, Math.min(6, shortName.length()));
					label = shortName;
				} else {
					// Cut the name after its leading letters when there are at least two of them.
					if (name.length() > 2) {
						String scanned = name;
						int letterEnd = 0;
						while (true) {
							if (letterEnd >= scanned.length()) {
								letterEnd = -1;
								break;
							}
							char ch = scanned.charAt(letterEnd);
							if (Character.isDigit(ch) || !Character.isAlphabetic(ch)) {
								break;
							}
							letterEnd++;
						}
						// letterEnd is -1 when the name is all letters, so it is not cut: "Kick01"
						// becomes "kick", "HiHatOpen" becomes "hihato", and "8bit", having no
						// leading letters, stays "8bit".
						if (letterEnd != -1 && letterEnd >= 2) {
							name = name.substring(0, letterEnd);
						}
					}
					String lowerName = name.toLowerCase();
					label = lowerName.substring(0, Math.min(6, lowerName.length()));
				}
				ViewPadsP viewPads = this.padsView;
				if (padIdx >= 0) {
					ViewPadP[] pads = viewPads.pads;
					if (padIdx < pads.length) {
						pads[padIdx].setLabel(label);
					}
				}
			}
		}
	}

	@Override
	public final void onEngineUpdate(UpdateSender sender, int i, Object obj) {
		if (GrooveboxApplication.instance == null) {
			return;
		}
		if (sender == GrooveboxApplication.getSequencerEvents()) {
			if (i == 1) {
				List<SequencerEvent> list = (List) obj;
				ArrayList events = this.pendingPadEvents;
				events.clear();
				for (int idx = 0; idx < list.size(); idx++) {
					SequencerEvent event = list.get(idx);
					if (event.trackIndex == this.trackIndex) {
						events.add(event);
					}
				}
				ViewPadsP viewPads = this.padsView;
				// Flash the pads hit by note-on events for notes 36..51.
				for (int eventIdx = 0; eventIdx < events.size(); eventIdx++) {
					SequencerEvent event = (SequencerEvent) events.get(eventIdx);
					// Kind 1 is cast to a MIDI message event; status 144 is MIDI note-on, so
					// note-off messages never flash a pad.
					if (event.kind == 1) {
						MidiMessageEvent message = (MidiMessageEvent) event;
						if (message.status == 144) {
							int note = message.note;
							if (36 <= note && note < 52) {
								// Note 36 maps to pad 0 and note 51 to pad 15; the pads array is
								// indexed without a length check, so the view must hold at least
								// sixteen pads.
								PadDrawable padDrawable = viewPads.pads[note - 36].padDrawable;
								padDrawable.highlightFrames = 10;
								padDrawable.postInvalidateOnAnimation();
							}
						}
					}
				}
				return;
			}
			return;
		}
		if (GrooveboxApplication.getEngineState() == sender) {
			Log.d("FragmentPadSuper", "onUpdate: engine state sender hint=" + i);
			refreshPadNames();
		}
	}

	@Override
	public final void sendNoteOn(int i) {
		// Index i sends note i + 96 with status 144, note-on, and 127 as the last argument; e.g.
		// index 0 sends note 96.
		Preconditions2.sendMidiMessage(this.trackIndex, i + 96, 144, this.sysexBuffer, 127);
	}

	@Override
	public final void sendNoteOff(int i) {
		// The matching note-off uses status 128 on the same note, with 0 as the last argument.
		Preconditions2.sendMidiMessage(this.trackIndex, i + 96, 128, this.sysexBuffer, 0);
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		// The view is not attached to the container here; the fragment manager adds the returned
		// view itself.
		return layoutInflater.inflate(R.layout.fragment_pad_p1, viewGroup, false);
	}

	/**
	 * Removes the listeners added in onViewCreated and onResume.
	 */
	@Override
	public final void onPause() {
		if (GrooveboxApplication.instance != null) {
			GrooveboxApplication.getSequencerEvents().removeListener(this);
			GrooveboxApplication.getEngineState().removeListener(this);
		}
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (GrooveboxApplication.instance != null) {
			// Removing before adding keeps a single registration even though onViewCreated has
			// already added this fragment to both senders.
			GrooveboxApplication.getSequencerEvents().removeListener(this);
			GrooveboxApplication.getEngineState().removeListener(this);
			GrooveboxApplication.getSequencerEvents().addListener(this);
			GrooveboxApplication.getEngineState().addListener(this);
		}
		// Runs even without an application instance; refreshPadNames then returns at once.
		refreshPadNames();
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		this.padsView = view.findViewById(R.id.viewPadsSuper);
		this.padsView.setListener(this);
		this.quarterPad = view.findViewById(R.id.btn0);
		this.quarterPad.setListener(this);
		// The four length buttons share this fragment as their listener and are told apart by
		// indexes 0 to 3.
		this.quarterPad.setIndex(0);
		this.quarterPad.setLabel("1/4");

		this.eighthPad = view.findViewById(R.id.btn1);
		this.eighthPad.setListener(this);
		this.eighthPad.setIndex(1);
		this.eighthPad.setLabel("1/8");

		this.sixteenthPad = view.findViewById(R.id.btn2);
		this.sixteenthPad.setListener(this);
		this.sixteenthPad.setIndex(2);
		this.sixteenthPad.setLabel("1/16");

		this.thirtySecondPad = view.findViewById(R.id.btn3);
		this.thirtySecondPad.setListener(this);
		this.thirtySecondPad.setIndex(3);
		this.thirtySecondPad.setLabel("1/32");

		FragmentActivity hostActivity = requireActivity();
		// Built on the activity's store, so the view model is the same instance the activity and
		// its other fragments obtain.
		ViewModelProvider modelProvider = new ViewModelProvider(hostActivity.getViewModelStore(), hostActivity.getDefaultViewModelProviderFactory(), hostActivity.getDefaultViewModelCreationExtras());
		KClass modelClass = Reflection.getOrCreateKotlinClass(PadViewModel.class);
		String qualifiedName = modelClass.qualifiedName();
		if (qualifiedName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		// The key is the one ViewModelProvider builds for get(Class), so callers using that
		// default get this same instance.
		viewModel = modelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), PadViewModel.class);
		// Listeners and the palette are set up only when the application instance exists;
		// updateActivatedColor needs colorMapper, so it runs inside this guard.
		if (GrooveboxApplication.instance != null) {
			GrooveboxApplication.getSequencerEvents().addListener(this);
			GrooveboxApplication.getEngineState().addListener(this);
			this.colorMapper = new ColorPalette(requireContext());
			updateActivatedColor();
		}
		// Both observers are bound to the view's lifecycle owner and differ only by the selector 0
		// or 1.
		viewModel.padUpdates.observe(getViewLifecycleOwner(), new PadFragmentObserver(this, 0));
		viewModel.destinationId.observe(getViewLifecycleOwner(), new PadFragmentObserver(this, 1));
	}
}
