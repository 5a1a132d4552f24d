/*
 * Pairs a MediaCodec.CryptoInfo with a wrapper and with mirror fields for sample decryption data.
 * addClearBytes grows the clear byte count of the first subsample.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoInfoHolder {
  public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();

  
  public final CryptoInfoWrapper cryptoInfoWrapper = new CryptoInfoWrapper(this.cryptoInfo);

  
  public int subSampleCount;

  
  public byte[] iv;

  
  public byte[] key;

  
  public byte cryptoMode;

  
  public int[] numBytesOfClearData;

  
  public int[] numBytesOfEncryptedData;

  
  public int patternClearBlocks;

  
  public int patternEncryptedBlocks;

  public final void addClearBytes(int bytes) {
    // Zero returns early, so no array is created for it.
    if (bytes == 0) {
      return;
    } else {
      int[] clearBytes = this.numBytesOfClearData;
      // A lazily created one-element array is shared with cryptoInfo, so later additions show up
      // in both. For example, adding 5 and then 3 to an empty holder gives [8].
      if (clearBytes == null) {
        clearBytes = new int[]{0};
        
        this.numBytesOfClearData = clearBytes;
        this.cryptoInfo.numBytesOfClearData = clearBytes;
      }

      clearBytes[0] += bytes;
    }
  }
}
