// Lines of KeyboardRefreshTask.pollKeyboardState from the first commit that wait for the motion
// keys setting (AppContainer.instance().motionPhotoKeys), which the tree doesn't hold: when it is
// turned off, the keys' touch states are cleared. They go back into the poll when it comes in.

            val motion = if (AppContainer.instance().motionPhotoKeys.isEnabled) 1 else 0
            if (motion != controller.selectedPadIndex) {
                if (motion == 0) (controller.binding.extra as ViewKeyboardSetKeys).let {
                    it.upperKeyboard.pointerStates.fill(0, 0, 128); it.upperKeyboard.postInvalidateOnAnimation()
                    it.lowerKeyboard.pointerStates.fill(0, 0, 128); it.lowerKeyboard.postInvalidateOnAnimation()
                }
                controller.selectedPadIndex = motion
            }
