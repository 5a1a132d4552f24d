// Case 1 of CombinatorUpdateHandler.invoke (the view model's errorSubject: a new track's instrument
// now exists), out of the build until PresetsSheet (r5.PresetsSheet, the presets bottom sheet with
// the arguments title / dest_id / close_on_choice; the super editors open it too) is written. Its
// lines go back into CombinatorUpdateHandler.java in place of the case there, with
// `import r5.PresetsSheet;`.

            case 1: {
                Integer destId = (Integer) ((Event) update).getContent();
                // Null content means there is nothing to act on, so no sheet is shown.
                if (destId != null) {
                    int destination = destId.intValue();
                    String title = this.combinator.getString(R.string.title_editor_patterns);
                    // getClass() on a cast value acts as a null check in this handler: a null
                    // value throws NullPointerException here instead of later.
                    title.getClass();
                    Bundle args = new Bundle();
                    args.putString("title", title);
                    args.putInt("dest_id", destination);
                    args.putBoolean("close_on_choice", true);
                    PresetsSheet sheet = new PresetsSheet();
                    sheet.setArguments(args);
                    sheet.show(this.combinator.getParentFragmentManager(), "SheetPresets");
                }
                return Unit.INSTANCE;
            }

