// Lines of RecordingEventHandler.onModelChanged from the first commit that record the automation
// of a parameter the engine reports (event type 2) into the pattern's automation buffers. They wait
// for the track's automation destinations (CombTrack.findDestination, addDestination,
// destinations, TrackManager.updateDestinations), the pattern's lookup
// (CombPattern.findAutomationBuffer), the buffers' store (RecordBufferStore), AutomationPoint and
// LabelUtils, which are not in the tree. They go back in as those come in.

                boolean needsTemporaryDestination = false;
                /**
                 * Set once an automation point has been inserted, so the track manager is marked
                 * changed after recording.
                 */
                boolean tempDestUsed = false;
                    if (eventType == 2) {
                        // Only events whose destination maps to a combinator track module id below
                        // 90 are recorded; -1 means there is no such track.
                        int moduleId = AddressUtils.combTrackModuleIdFromDestId(destId);
                        CombTrack combTrack;
                        CombPattern pattern;
                        if (moduleId != -1 && moduleId < 90
                                && (combTrack = trackManagerCopy.findTrackById(moduleId)) != null
                                && (pattern = combTrack.getPattern(combTrack.currentPattern)) != null) {
                            // With no destination for this parameter and fewer than 5 on the
                            // track, one tagged tempDest is added. If the lookup still finds none
                            // afterwards, the whole handler returns and nothing is recorded.
                            if (combTrack.findDestination(event.destId, event.status) == null &&
                                    combTrack.destinations.size() < 5) {
                                int patchId = event.destId;
                                int destinationAddress = event.status;
                                String tag = "tempDest";
                                String dest1 = LabelUtils.labelOf(destinationAddress, "");
                                String dest2 = LabelUtils.labelOf(event.status, "");
                                combTrack.addDestination(patchId, destinationAddress, tag, dest1, dest2);
                                if (combTrack.findDestination(event.destId, event.status) == null)
                                    return;
                                needsTemporaryDestination = true;
                            }
                            // -1 means the pattern has no automation buffer for this destination,
                            // so nothing is recorded.
                            int intVal = pattern.findAutomationBuffer(event.destId, event.status);
                            if (intVal != -1) {
                                ChartState chartState = AppEngine.getInstance().chartState;
                                SortedRecordBuffer customRecords = ((RecordBufferStore) AppEngine.getInstance().chartState.buffers
                                        .automationBuffers).getByIndex(intVal);
                                if (customRecords != null && event.type == 2) {
                                    TimeSignature timeSignature = chartState.timeSignature;
                                    int tickOffset = this.findTickOffset(event, timeSignature,
                                            chartState.tempo, ScriptUtils.sScale);
                                    // Offsets from -3 to 0 are clamped to 0, so a slightly early
                                    // event still lands on the first tick; anything earlier is
                                    // dropped.
                                    if (tickOffset >= -3) {
                                        if (tickOffset <= 0)
                                            tickOffset = 0;
                                        // The value is clamped into 0..1; for example, 1.2 is
                                        // stored as 1.
                                        float weight = Math.max(0.0f, Math.min(event.value, 1.0f));
                                        // Rounds to the nearest multiple of 6: an offset of 8
                                        // gives (8+3)/6*6 = 6, and 9 gives 12. The modulo then
                                        // wraps the tick into the buffer, so 12 in a 12-tick
                                        // buffer becomes 0.
                                        int alignedTick = (tickOffset + 3) / 6 * 6;
                                        int wrappedTick = alignedTick % customRecords.length;
                                        AutomationPoint newEntry = new AutomationPoint(wrappedTick, weight, event.status);
                                        customRecords.insertRecord(newEntry);
                                        tempDestUsed = true;
                                    }
                                }
                            }
                        }
                    }
                /**
                 * A destination added here means the track manager refreshes its destinations,
                 * marks itself changed and notifies observers with code 512.
                 */
                if (needsTemporaryDestination) {
                    trackManager.updateDestinations();
                    trackManager.markChanged();
                    trackManager.notifyObservers(512, (Object)null, (Object)null);
                }
                /**
                 * A recorded point marks the manager changed even when no destination was added.
                 */
                if (tempDestUsed)
                    trackManager.markChanged();
