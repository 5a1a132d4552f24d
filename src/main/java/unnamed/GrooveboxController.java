/*
 * Builds and links the app's runtime in one constructor from a Context, an engine type and an
 * AudioManager. It covers billing and purchases, the Room sample database, projects, remote
 * paywall settings, sequencer state with undo, the sound generator, a frame clock, playback with
 * its observers, and MIDI devices. Parts are joined by registering observers and listeners, so
 * each must exist before a later part takes it. One instance is published with setCurrent and read
 * back with get. setMode later switches the track source that playback reads.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sellavo.seqvence.audioprocess.SoundGenerator;
import com.sellavo.seqvence.audioprocess.SoundGeneratorEvents;
import com.sellavo.seqvence.audioprocess.SoundGeneratorSlow;
import com.sellavo.seqvence.audioprocess.SoundGenereatorFast;
import com.sellavo.seqvence.data.sample_library.GrooveboxDatabase;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public final class GrooveboxController {
   public final Handler mainHandler;
   public final EventRegistry eventRegistry;
   public final StateSynchronizer songRecorder;
   public final Playback playbackEngine;
   /**
    * Playback reads its tracks from here in every mode except COMBINATOR. It is built over the
    * same region list as the chart state.
    */
   public final FragmentModulePagerBinding patternSource;
   public final EffectChain clientProvider;
   public final SoundGenerator soundGenerator;
   public final SoundGeneratorEvents soundEvents;
   public final SamplerLoader midiController;
   public final FragmentModulePagerBinding sequencerSource;
   public final MultiTypeHolder clipboard;
   public boolean paused;
   public final RegionList sessionStorage;
   public final ValueHolder patchUpgradeService;
   public final FingerpickingLibrary projectStorage;
   public final SampleLoader purchaseManager;
   public final BillingManager billing;
   public final SampleCatalogueLoader sampleRepository;
   public final ProjectManager projectManager;
   public final ReviewFlow eventListenerList;
   public final LastTabPreferences preferences;
   public final AssetManager assets;
   public final ImageFileWriter remoteConfig;
   public final CommandBus commandBus;
   public final ChartState sequencerState;
   /**
    * Wraps the shared TrackManager and observes its changes. In COMBINATOR mode playback reads its
    * tracks from here.
    */
   public final UndoManager trackController;
   public final FrameEventDispatcher playbackClock;
   public final TrackParamValues sceneStateHolder;
   public final StateController psychoController;
   public final PatternViewCache analytics;
   public final PaywallConfigProvider paywallMetadataHolder;
   public final MultiTypeHolder trackPalette;
   public final Context context;
   public final Filter filter = new Filter();
   /** The licence check the Application sets up at start. */
   public licensing.LicenseManager licenseManager;

   /**
    * Holds null until setCurrent runs, so get returns null before that. A later setCurrent call
    * replaces the earlier instance.
    */
   private static GrooveboxController current;

   /** The controller the Application built at start. */
   public static GrooveboxController get() {
      return current;
   }

   public static void setCurrent(GrooveboxController controller) {
      current = controller;
   }

   /**
    * The Handler created below binds to the calling thread's Looper, so the constructor must run
    * on a thread that has one. audioManager is used only when engineType is 4 or 5.
    */
   public GrooveboxController(Context context, int engineType, AudioManager audioManager) {
      super();
      this.context = context;
      this.assets = context.getAssets();
      // The preferences file name comes from a string resource. Mode 0 opens the file as private
      // to the app.
      String prefsName = context.getString(2131886135);
      prefsName.getClass();
      SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
      this.preferences = new LastTabPreferences(Objects.requireNonNull(sharedPreferences));
      TaggedDispatcher binder = new TaggedDispatcher((byte)3);
      this.billing = new BillingManager(context, binder);
      // These product ids become the billing manager's subscription set, and the next list becomes
      // its one-time purchase set. Both sets are assigned before connect is called.
      List subscriptionIds = kotlin.collections.ArraysKt.asList(new String[]{"sequence_groovebox_pro_monthly", "monthly_ultimate", "monthly_ultimate_t", "yearly_ultimate", "monthly_2026_4", "monthly_trial_2026_4", "yearly_2026_30_1", "yearly_trial_2026_30"});
      List inAppIds = kotlin.collections.ArraysKt.asList(new String[]{"sequence_groovebox_pro", "onetime_2026_50", "onetime_2026_discount"});
      subscriptionIds.toString();
      inAppIds.toString();
      Object[] logArgs = new Object[0];
      Logger.debug(logArgs);
      this.billing.subscriptionIds = kotlin.collections.CollectionsKt.toSet(subscriptionIds);
      this.billing.inAppIds = kotlin.collections.CollectionsKt.toSet(inAppIds);
      BillingConnection billingClient = this.billing.billingClient;
      // If the billing client is already ready, product details and purchases are queried at once.
      // connect runs in either case.
      if (billingClient != null && billingClient.isReady()) {
         this.billing.queryAllProductDetails();
         this.billing.restorePurchases();
      }

      this.billing.connect();
      this.purchaseManager = new SampleLoader(this.billing);
      Context applicationContext = context.getApplicationContext();
      applicationContext.getClass();
      // Both destructive fallbacks make Room drop and recreate the tables on a schema version
      // change in either direction, instead of failing to open.
      RoomDatabase.Builder<GrooveboxDatabase> databaseBuilder = Room.databaseBuilder(applicationContext, GrooveboxDatabase.class, "database.dat");
      databaseBuilder.fallbackToDestructiveMigration();
      databaseBuilder.fallbackToDestructiveMigrationOnDowngrade();
      GrooveboxDatabase database = databaseBuilder.build();
      // Reading the version opens the database file during construction. The version is passed on
      // to the sample catalogue loader.
      int version = database.getOpenHelper().getReadableDatabase().getVersion();
      SampleDao sampleDao = database.sampleDao();
      this.sampleRepository = new SampleCatalogueLoader(sharedPreferences, version, sampleDao, context, database, this.purchaseManager);
      ApplicationContext appContext = new ApplicationContext(context, (byte)5);
      this.projectManager = new ProjectManager(sharedPreferences, context, appContext);
      this.clientProvider = new EffectChain(context, (byte)1);
      this.remoteConfig = new ImageFileWriter(this.clientProvider);
      PaywallConfigProvider paywallConfig = new PaywallConfigProvider();

      // Any exception while setting up the remote paywall settings is only logged, and
      // construction goes on with paywallConfig as it is.
      try {
         FetchSettings defaults = new FetchSettings();
         defaults.minimumFetchInterval = 3600;
         FetchSettings settings = new FetchSettings();
         // 3600 fits in a char, so the cast keeps the interval at 3600.
         settings.minimumFetchInterval = (char)(int)defaults.minimumFetchInterval;
         kotlin.Pair[] defaultValues = new kotlin.Pair[3];
         defaultValues[0] = new kotlin.Pair("paywall_mode", "STANDARD_ALL");
         defaultValues[1] = new kotlin.Pair("paywall_has_discount", Boolean.FALSE);
         defaultValues[2] = new kotlin.Pair("paywall_promo_badge_text", "SPECIAL OFFER");
         Map defaultsMap = kotlin.collections.MapsKt.mapOf(defaultValues);
         RemoteConfigClient client = paywallConfig.getPrefs();
         // Each step starts only after the previous task completes: first the fetch settings, then
         // the three defaults, then fetch-and-activate. Completion only writes a debug log.
         client.setConfigSettingsAsync(settings).continueWithTask(task -> client.setDefaultsAsync(defaultsMap)).continueWithTask(task -> client.fetchAndActivate()).addOnCompleteListener(task -> Logger.debug(new Object[0]));
      } catch (Exception e) {
         Object[] errorArgs = new Object[0];
         Logger.info(errorArgs);
      }

      this.paywallMetadataHolder = paywallConfig;
      this.commandBus = new CommandBus();
      TrackManager trackManager = new TrackManager();
      // ChartState is built from the TrackManager, two state slots and a region list with an empty
      // region list. The undo manager then shares that same TrackManager.
      StateSlot primarySlot = new StateSlot((byte)14);
      StateSlot secondarySlot = new StateSlot((byte)14);
      RegionList regionList = new RegionList();
      regionList.regions = new ArrayList();
      this.sequencerState = new ChartState(trackManager, primarySlot, secondarySlot, regionList);
      this.trackController = new UndoManager(trackManager, this.sequencerState);
      String fileDir = this.context.getFilesDir().getAbsolutePath();
      SoundGenerator generator;
      SoundGenereatorFast fastGenerator;
      // engine types 4 and 5 use the fast generator on the audio manager
      if (engineType != 4 && engineType != 5) {
         // Only the slow generator path sets ScriptUtils.sScale. The fast path leaves it as it
         // was.
         ScriptUtils.sScale = 44100.0f;
         generator = SoundGeneratorSlow.create(fileDir, this.assets);
         fastGenerator = null;
      } else {
         // The fast generator is also kept in its own variable so it can be added as a dispatcher
         // listener further down.
         fastGenerator = SoundGenereatorFast.create(audioManager, engineType, this.assets);
         generator = fastGenerator;
      }

      generator.getClass();
      this.soundGenerator = generator;
      this.soundEvents = new SoundGeneratorEvents();
      // Sound events drive this generator, and the chart's instruments observe them.
      this.soundEvents.setSoundGenerator(generator);
      this.soundEvents.registerObserver(this.sequencerState.instruments);
      // The frame dispatcher starts with empty queues, frame id 0 and status -1. Its repeating
      // one-second animator calls the dispatcher on every animation frame once started. The
      // animator is not started here.
      FrameEventDispatcher event = new FrameEventDispatcher();
      event.pendingEvents = new LinkedList<>();
      event.readyEvents = new ArrayList<>(10);
      event.incomingEvents = new ConcurrentLinkedQueue<>();
      event.lastFrameId = 0;
      event.pendingFinish = false;
      event.pendingStatus = -1;
      ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
      event.animator = animator;
      animator.setDuration(1000L);
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.addUpdateListener(event);
      event.lastFrameTime = System.currentTimeMillis();
      this.playbackClock = event;
      this.mainHandler = new Handler();
      Playback playbackHandler = new Playback(generator, event);
      this.playbackEngine = playbackHandler;
      RegionList statePublisher = this.sequencerState.arrangement;
      // Joins the undo manager, the arrangement, the chart state, playback and the command bus. It
      // hears playback changes through the registration on the next line.
      this.songRecorder = new StateSynchronizer(this.trackController, statePublisher, this.sequencerState, playbackHandler, this.commandBus);
      this.playbackEngine.registerObserver(this.songRecorder);
      this.patternSource = new FragmentModulePagerBinding(regionList, this.sequencerState);
      // Listeners are kept in a list and reached through a handler on the main looper. Playback,
      // the sound events and, only for engine types 4 and 5, the fast generator are added as
      // listeners.
      ReviewFlow dispatcher = new ReviewFlow((byte)3);
      Looper mainLooper = Looper.getMainLooper();
      dispatcher.handler = new LooperHandler(dispatcher, mainLooper, (byte)2);
      dispatcher.listeners = new ArrayList<>();
      this.eventListenerList = dispatcher;
      this.eventListenerList.addListener(this.playbackEngine);
      this.eventListenerList.addListener(this.soundEvents);
      if (fastGenerator != null) {
         this.eventListenerList.addListener(fastGenerator);
      }

      // Track edits reach the undo manager through this registration.
      this.sequencerState.trackManager.registerObserver(this.trackController);
      PlaybackObserver playbackObserver = new PlaybackObserver();
      this.eventRegistry = new EventRegistry(this.sequencerState);
      // The event registry starts disabled. Playback observes it and also keeps a direct reference
      // to it.
      this.eventRegistry.enabled = false;
      this.playbackEngine.registerObserver(this.eventRegistry);
      this.playbackEngine.registerObserver(playbackObserver);
      this.playbackEngine.eventRegistry = this.eventRegistry;
      // The same playback observer watches both playback and the sound events.
      this.soundEvents.registerObserver(playbackObserver);
      // Records the notes played live into the patterns while the transport records.
      RecordingEventHandler recorder = new RecordingEventHandler();
      this.soundEvents.registerObserver(recorder);
      this.playbackEngine.registerObserver(recorder);
      // An edit recorded in the undo history marks the project modified, so leaving the main
      // screen writes its autosave copy.
      this.commandBus.registerObserver((observable, changeType, arg) -> {
         if (changeType == 5 && arg != null) {
            this.projectManager.markProjectModified();
         }
      });
      this.analytics = new PatternViewCache();
      NotificationHelper notificationHelper = new NotificationHelper((byte)12);
      kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, new ValidatorFunction((byte)25));
      TrackManager sharedTrackManager = this.sequencerState.trackManager;
      this.sceneStateHolder = new TrackParamValues(sharedTrackManager);
      this.psychoController = new StateController((byte)0);
      this.sequencerSource = new FragmentModulePagerBinding((byte)12);
      this.projectStorage = new FingerpickingLibrary(this.context);
      this.sessionStorage = new RegionList();
      this.patchUpgradeService = new ValueHolder((byte)21);
      this.clipboard = new MultiTypeHolder((byte)21);
      // The MIDI side is given the generator, the frame clock, the chart state, a notification
      // helper and the scene state.
      this.midiController = new SamplerLoader(this.context, generator, this.playbackClock, this.sequencerState, notificationHelper, this.sceneStateHolder);
      this.trackPalette = new MultiTypeHolder(this.context, (byte)28);
      // The started flag lets this block run only once per connector. It resets the counters,
      // registers the device callback on the connector's handler, and adds each attached device.
      // It then refreshes the owner's callback target if one is set. With no MidiManager, only the
      // flag and the counters change.
      MidiConnector midiConnector = (MidiConnector)this.midiController.midiConnector;
      if (!midiConnector.started) {
         midiConnector.started = true;
         midiConnector.inputCount = 0;
         midiConnector.outputCount = 0;
         midiConnector.receivedCount = 0;
         midiConnector.sentCount = 0;
         midiConnector.connected = false;
         MidiManager midiManager = midiConnector.midiManager;
         if (midiManager != null) {
            midiManager.registerDeviceCallback(midiConnector.deviceCallback, midiConnector.callbackHandler);
            MidiDeviceInfo[] devices = midiManager.getDevices();
            devices.getClass();

            for(MidiDeviceInfo info : devices) {
               info.getClass();
               midiConnector.addDevice(info);
            }

            ListenerRef listenerRef = midiConnector.listenerRef;
            midiConnector.devices.isEmpty();
            TaggedDispatcher midiCallback = (TaggedDispatcher)((SamplerLoader)listenerRef.owner).midiCallback;
            if (midiCallback != null) {
               ((RefreshTarget)midiCallback.target).refresh();
            }
         }
      }
   }

   /**
    * COMBINATOR makes playback read from the undo manager, and any other mode from the pattern
    * source. In both cases the beat index becomes -1, the playback mode resets and a new source
    * callback is attached. Observers get change type 5 only when the play mode actually differs.
    * Calling setMode twice with the same mode resets playback twice but notifies once.
    */
   public final void setMode(ViewMode mode) {
      ViewMode combinator = ViewMode.COMBINATOR;
      if (mode == combinator) {
         this.playbackEngine.trackSource = this.trackController;
         this.playbackEngine.beatIndex = -1;
         this.playbackEngine.mode.reset();
         this.playbackEngine.trackSource.setListener(new SourceCallback(this.playbackEngine, (byte)0));
      } else {
         this.playbackEngine.trackSource = this.patternSource;
         this.playbackEngine.beatIndex = -1;
         this.playbackEngine.mode.reset();
         this.playbackEngine.trackSource.setListener(new SourceCallback(this.playbackEngine, (byte)0));
      }

      ChartState state = this.sequencerState;
      state.getClass();
      if (mode != state.playMode) {
         state.playMode = mode;
         state.notifyObservers(5, (Object)null, null);
      }
   }
}
