// STAND-IN for the aurora sliders' OpenGL renderer (the app's own shader renderer, not in the
// tree, and not rebuilt). It keeps what the surface hands it on the GL thread (the eight slider
// levels, their RGB colours, the time of the last redraw event) and clears each frame to the
// background colour; it draws no sliders (the surface's label overlay still shows their names).
package unnamed;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class AuroraRenderer implements GLSurfaceView.Renderer {
    public final float[] values = new float[]{0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f};
    public final float[] colors = new float[24];
    public long lastFrameTime;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.07f, 0.07f, 0.09f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
