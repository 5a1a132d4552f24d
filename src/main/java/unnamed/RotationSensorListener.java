/*
 * Turns rotation-vector sensor events into a 3x3 rotation matrix adjusted for the display's
 * current rotation, and shares that matrix across threads. handleSensorChanged builds the matrix
 * in its own buffers. It then copies the result under lock into rotationMatrix, which
 * copyRotationMatrix reads, and wakes threads waiting on the listener's frameLock. stop
 * unregisters from the SensorManager and clears handler.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.WindowManager;

public final class RotationSensorListener extends SensorListenerBase {
    public SensorHandler handler;
    public RotationConsumer listener;
    public final SensorManager sensorManager;
    public final Display display;

    public final float[] rotationBuffer; public final float[] remappedMatrix; public final Object lock; public float[] rotationMatrix;

    public RotationSensorListener(Context context) {
        rotationMatrix = null;
        this.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        this.display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        this.rotationBuffer = new float[9];
        this.remappedMatrix = new float[9];
        this.lock = new Object();
    }

    /**
     * Returns false and leaves the output untouched until the first non-zero event has been
     * handled. The output array needs at least 9 slots.
     */
    public final boolean copyRotationMatrix(float[] outRotationMatrix) {
        synchronized (this.lock) {
            if (this.rotationMatrix != null) {
                System.arraycopy(this.rotationMatrix, 0, outRotationMatrix, 0, 9);
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void handleSensorChanged(SensorEvent event) {
        float[] values = event.values;
        // An all-zero rotation vector is dropped, and no matrix is published for it.
        if (values[0] == 0.0F && values[1] == 0.0F && values[2] == 0.0F) return;

        synchronized (this.lock) {
            // The matrix is allocated under the lock because copyRotationMatrix tests it for null
            // under that lock.
            if (this.rotationMatrix == null) {
                this.rotationMatrix = new float[9];
            }
        }

        SensorManager.getRotationMatrixFromVector(this.rotationBuffer, values);

        // remap the axes to the current display rotation
        switch (this.display.getRotation()) {
            // The axis constants are the SensorManager values 1 for X, 2 for Y, 129 for minus X
            // and 130 for minus Y. Display rotations 1, 2 and 3 are 90, 180 and 270 degrees. At 90
            // degrees, for example, the new X axis is device Y and the new Y axis is minus X.
            case 1:
                SensorManager.remapCoordinateSystem(this.rotationBuffer, 2, 129, this.remappedMatrix);
                break;
            case 2:
                SensorManager.remapCoordinateSystem(this.rotationBuffer, 129, 130, this.remappedMatrix);
                break;
            case 3:
                SensorManager.remapCoordinateSystem(this.rotationBuffer, 130, 1, this.remappedMatrix);
                break;
            default:
                // At rotation 0 the matrix is copied unchanged.
                System.arraycopy(this.rotationBuffer, 0, this.remappedMatrix, 0, 9);
                break;
        }

        // transpose the 3x3 matrix in place
        float[] matrix = this.remappedMatrix;
        // Swapping the pairs (1,3), (2,6) and (5,7) mirrors the row-major matrix across its
        // diagonal. For a rotation matrix, this gives its inverse.
        float swap = matrix[1];
        matrix[1] = matrix[3];
        matrix[3] = swap;
        swap = matrix[2];
        matrix[2] = matrix[6];
        matrix[6] = swap;
        swap = matrix[5];
        matrix[5] = matrix[7];
        matrix[7] = swap;

        synchronized (this.lock) {
            System.arraycopy(this.remappedMatrix, 0, this.rotationMatrix, 0, 9);
        }

        RotationConsumer consumer = this.listener;
        if (consumer != null) {
            Object frameLock = consumer.frameLock;
            synchronized (frameLock) {
                frameLock.notifyAll();
            }
        }
    }

    public final void stop() {
        // A null handler makes stop do nothing, so a second call has no effect.
        if (this.handler == null) {
            return;
        } else {
            this.sensorManager.unregisterListener(this);
            this.handler.post(new AudioBecomingNoisyEvent((byte)6));
            this.handler = null;
        }
    }
}
