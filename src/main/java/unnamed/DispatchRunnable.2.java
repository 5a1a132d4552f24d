// Kinds of DispatchRunnable from the first commit whose targets are not in the build: 0 (the ad banner of
// HostActivityFragment and AppContainer's api list, not in the tree), 14 (ArticleBrowserFragment), 15 (ExportHost,
// not in the tree), 21 (the
// audio features of GrooveboxApplication and AppContainer's engine; SeqvenceApplication.queryAudioFeatures does it).
// Nothing in the build posts them; they go back into DispatchRunnable.java as their targets come in.

         case 0: {
            // Hides the banner (8 is View.GONE) and removes the frame's bottom margin.
            // setLayoutParams is needed because editing the params object alone does not request a
            // new layout.
            FragmentActivity activity = (HostActivityFragment)this.target;
            AdView adView = (AdView)activity.findViewById(2131296365);
            if (adView != null) {
               // Used only for its null check: throws NullPointerException when apiList is null,
               // before any view is changed.
               AppContainer.getInstance().apiList.getClass();
               adView.setVisibility(8);
               FrameLayout frame = (FrameLayout)activity.findViewById(2131297131);
               if (frame != null) {
                  ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)frame.getLayoutParams();
                  if (params != null) {
                     AppContainer.getInstance().apiList.getClass();
                     params.bottomMargin = 0;
                     frame.setLayoutParams(params);
                  }
               }
            }
            return;
         }

         case 14: {
            ArticleBrowserFragment fragment = (ArticleBrowserFragment)this.target;
            NavigationBinding binding = fragment.binding;
            binding.getClass();
            RecyclerView list = (RecyclerView)binding.recyclerView;
            StringListAdapter adapter = fragment.navigationAdapter;
            if (adapter == null) {
               MiscUtils2.throwUninitialized("navigationAdapter");
               throw null;
            } else {
               // Passes the index of the last item; an empty list gives -1.
               list.d0(adapter.items.size() - 1);
            }

            return;
         }
         case 15: {
            ExportHost host = (ExportHost)this.target;
            NavigationBinding binding = host.binding;
            binding.getClass();
            RecyclerView list = (RecyclerView)binding.recyclerView;
            StringListAdapter adapter = host.navigationAdapter;
            if (adapter == null) {
               MiscUtils2.throwUninitialized("navigationAdapter");
               throw null;
            } else {
               // Passes the index of the last item; an empty list gives -1.
               list.d0(adapter.items.size() - 1);
            }

            return;
         }

         case 21: {
            Context application = (GrooveboxApplication)this.target;
            // Both platform audio features are queried on every run and passed to the engine.
            boolean lowLatency = application.getPackageManager().hasSystemFeature("android.hardware.audio.low_latency");
            boolean pro = application.getPackageManager().hasSystemFeature("android.hardware.audio.pro");
            AppContainer.getInstance().engine.setLowLatencyFeature(lowLatency);
            AppContainer.getInstance().engine.setProFeature(pro);
            return;
         }
