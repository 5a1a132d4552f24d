// Kinds 2 and 3 of DependencyHolder, the app's own, whose targets are not in the build: kind 2 is the drum
// patterns' composite painter (GridRenderer, LabelRenderer, BorderRenderer, SeriesRenderer, HighlightRenderer,
// ChartFrame: in no file; NotesEditorFragment draws drum patterns with NoteRenderer and RenderContext), kind 3 the
// range highlight that kind 2 and the ruler's TouchToolHandler (out of the build) draw. They join
// DependencyHolder.java (implementing CanvasRenderer) when those renderers are in the build.

    public DependencyHolder(ChartViewport viewport, int i, int i1, float f, int i2, int[] is, float f1, float f2, ChartStyle style, ChartFormatter formatter, Context context) {
        // Kind 2 builds six renderers over the same viewport, f and context; the fourth is a kind
        // 3 DependencyHolder, so the range highlight is drawn by this same class.
        kind = 2;
        // Dereferences viewport so that a null viewport fails here with a NullPointerException,
        // before any renderer is built.
        viewport.getClass();
        first = new GridRenderer(viewport, formatter, f, context);
        second = new LabelRenderer(viewport, formatter, f, i2, context);
        third = new BorderRenderer(viewport, f, context, true);
        fourth = new DependencyHolder(viewport, f, context);
        fifth = new SeriesRenderer(viewport, i, i1, f, i2, is, f1, f2, style);
        sixth = new HighlightRenderer(viewport, f, true, i2, is);
    }

    public DependencyHolder(ChartViewport first, float f, Context context) {
        // The viewport, two RectFs, the point buffer and two paints are allocated once here, so
        // each call to draw reuses them instead of allocating.
        kind = 3;
        first.getClass();
        this.first = first;
        second = new RectF();
        third = new RectF();
        // Holds two (x, y) pairs: the start and the end of the range.
        fourth = new float[4];
        Paint paint = new Paint();
        fifth = paint;
        Paint paint1 = new Paint();
        sixth = paint1;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getColor(2131099709));
        paint1.setAntiAlias(true);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setColor(context.getColor(2131099718));
        paint1.setStrokeWidth(f * 3.0F);
    }

    @Override
    public final void draw(Canvas canvas, RenderItem item) {
        // Only kind 2 draws the composite. Every other kind, kind 3 included, falls to the range
        // highlight branch.
        switch (kind) {
            case 2:
                // Kind 2 ignores any item that is not a ChartFrame.
                if (item instanceof ChartFrame) {
                    DependencyHolder rangeRenderer = (DependencyHolder) this.fourth;
                    ChartFrame frame = (ChartFrame) item;
                    SeriesData series = frame.series;
                    SelectionState selection = frame.selection;
                    // The range is painted first so the grid, labels, series and highlight cover
                    // it, and the border is painted last on top; the frame's flags decide whether
                    // labels and highlight are drawn.
                    rangeRenderer.draw(canvas, selection);
                    ((GridRenderer) this.first).draw(canvas, selection);
                    if (frame.showLabels) {
                        ((LabelRenderer) this.second).draw(canvas, frame.labels);
                    }
                    ((SeriesRenderer) fifth).draw(canvas, series);
                    if (frame.showHighlight) {
                        ((HighlightRenderer) this.sixth).draw(canvas, series);
                    }
                    ((BorderRenderer) this.third).draw(canvas, selection);
                }
                return;
            default:
                {
                    Paint strokePaint = (Paint) this.sixth;
                    RectF clipRect = (RectF) this.second;
                    ChartViewport viewport = (ChartViewport) this.first;
                    RectF bounds = (RectF) this.third;
                    float[] points = (float[]) this.fourth;
                    // Fails on a null item before the type test.
                    item.getClass();
                    if (item instanceof SelectionState) {
                        ArrayList items = ((SelectionState) item).items;
                        // Draws only when the selection holds exactly two values, the range's from
                        // and to; any other size draws nothing.
                        if (items.size() == 2) {
                            // Only x matters, so y is set to 0; mapPointsToChart then converts
                            // both points, four floats in all, in place.
                            points[0] = ((Number) items.get(0)).intValue();
                            points[1] = 0.0F;
                            points[2] = ((Number) items.get(1)).intValue();
                            points[3] = 0.0F;
                            viewport.mapPointsToChart(points, 4);
                            float left = points[0];
                            float right = points[2];
                            // Both rects take the header's area: bounds gives the top and bottom
                            // of the fill, and clipRect cuts off any part of the range outside the
                            // header.
                            viewport.computeHeaderRect(bounds);
                            viewport.computeHeaderRect(clipRect);
                            int save = canvas.save();
                            canvas.clipRect(clipRect);
                            try {
                                canvas.drawRect(left, bounds.top, right, bounds.bottom, (Paint) fifth);
                                canvas.drawLine(left, bounds.top, left, bounds.bottom, strokePaint);
                                canvas.drawLine(right, bounds.top, right, bounds.bottom, strokePaint);
                            } finally {
                                // Restoring in finally removes the clip even if a draw throws, so
                                // later renderers are not clipped.
                                canvas.restoreToCount(save);
                            }
                        }
                    }
                    return;
                }
        }
    }
