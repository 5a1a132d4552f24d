// Lines of SelectionAdapter from the first commit that can't compile yet, kept verbatim: the card
// mode (mode 1: entry cards, EntryAction / EntryItem with DependencyHolder's views and a colour
// converted between palette spaces, PaletteSpaces / SpaceConnectors / ConnectorCache, which are in
// no file). Nothing in the tree builds a SelectionAdapter in card mode.

    public static final ItemComparator CARD_KIND = new ItemComparator((byte) 2);


    /**
     * Builds a card-mode adapter: it passes CARD_KIND to the superclass and sets mode to 1.
     */
    public SelectionAdapter(
            final EntryAction factory,
            final int flags,
            final EntryAction anotherFactory
    ) {
        super(CARD_KIND);
        this.mode = 1;
        // getClass makes a null factory fail here with a NullPointerException, while
        // anotherFactory is stored without any such check.
        factory.getClass();
        this.primaryFactory = factory;
        this.secondaryFactory = anotherFactory;
        // A value of -1 means no card is selected, so no holder position can match it when cards
        // are bound.
        this.selectedPosition = -1;
    }


            /**
             * Binds an entry card: it sets the label, colours the frame according to selection,
             * and sets the visibility of the lock, action and expanded views from the item's
             * flags.
             */
            default: {
                final EntryHolder h2 = (EntryHolder) holder;
                final EntryItem item2 = (EntryItem) this.getItem(position);
                item2.getClass();
                final int selectedPosition = this.selectedPosition;
                final DependencyHolder binding = h2.binding;
                ((TextView) binding.state).setText(item2.label);
                final FrameLayout layoutPair = (FrameLayout) binding.extra;
                final Context context = layoutPair.getContext();
                final int p = h2.currentPosition();
                // Compares the selection with the holder's current position rather than with the
                // position argument of the bind.
                if (selectedPosition == p) {
                    layoutPair.setBackgroundColor(context.getColor(2131099709));
                } else {
                    final int themeDefault = ThemeDefaults.value;
                    final PaletteSpace destination = PaletteSpaces.display;
                    final PaletteSpace source = PaletteSpaces.registry[0];
                    final int sourceId = source.id;
                    final int destinationId = destination.id;
                    SpaceConnector connector;
                    // The OR is negative when either id is negative; in that case the cache is
                    // skipped and the two spaces are connected afresh on every bind.
                    if ((sourceId | destinationId) < 0) {
                        connector = SpaceConnectors.connect(source, destination);
                    } else {
                        // connectors are cached under a key built from both space ids
                        final IntKeyedCache cache = ConnectorCache.connectors;
                        // The destination id is shifted six bits above the source id, so source
                        // ids below 64 give each pair its own key: source 3 and destination 1 give
                        // 3 | 64 = 67.
                        final int key = sourceId | destinationId << 6;
                        Object cached = cache.get(key);
                        // On a cache miss the connector is created once and stored, so later binds
                        // with the same pair reuse it.
                        if (cached == null) {
                            final SpaceConnector created = SpaceConnectors.connect(source, destination);
                            cached = created;
                            cache.put(key, created);
                        }
                        connector = (SpaceConnector) cached;
                    }
                    // The background colour is the upper 32 bits of the packed result, extracted
                    // with an unsigned shift.
                    layoutPair.setBackgroundColor((int) (connector.packedResult() >>> 32));
                }
                ((ImageView) binding.lock).setVisibility((!item2.unlocked) ? 0 : 8);
                ((ImageButton) binding.store).setVisibility((item2.action != null) ? 0 : 4);
                ((LinearLayout) binding.delegate).setVisibility((!item2.expanded) ? 8 : 0);
            }

            /**
             * Creates a card holder: it inflates the card layout and looks up the child views it
             * needs, stopping at the first lookup that returns null.
             */
            default: {
                final View inflate = LayoutInflater.from(parent.getContext()).inflate(2131493153, parent, false);
                final ImageButton imageButton = (ImageButton) ViewFinder.findById(inflate, 2131296538);
                if (imageButton != null) {
                    final ImageView imageView = (ImageView) ViewFinder.findById(inflate, 2131296832);
                    if (imageView != null) {
                        final TextView textView = (TextView) ViewFinder.findById(inflate, 2131297011);
                        if (textView != null) {
                            final FrameLayout layout = (FrameLayout) inflate;
                            // missingId is set before the last lookup so that it already names
                            // that view if the lookup returns null.
                            missingId = 2131297213;
                            final LinearLayout linearLayout = (LinearLayout) ViewFinder.findById(inflate, 2131297213);
                            if (linearLayout != null) {
                                // The inflated FrameLayout serves both as the binding's root and
                                // as the frame that binding colours.
                                final DependencyHolder binding = new DependencyHolder(layout, imageButton, imageView, textView, layout, linearLayout, (byte) 8);
                                return new EntryHolder(binding, (EntryAction) this.primaryFactory, (EntryAction) this.secondaryFactory);
                            }
                        }
                    } else {
                        missingId = 2131296832;
                    }
                } else {
                    missingId = 2131296538;
                }
                // Reached only when a lookup returned null; the message uses the resource name of
                // missingId.
                TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                return holder;
            }
