// A line of KnobMappingFragment from the first commit whose target is not in the build, kept
// verbatim: the init button's click listener in onViewCreated (for a user who is not premium).
// ClickAction and its kind 16 are in no file, and no page's layout holds the button (2131297137).
// It goes back into KnobMappingFragment.java as its target comes in.

                initButton.setOnClickListener(new ClickAction(this, (byte) 16));
