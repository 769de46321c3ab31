package com.google.android.gms.measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

import helpers.MeasurementHelper;

import runtime.MeasurementLogger;
import runtime.MeasurementRuntime;

import wakeful.WakeLockBroadcastReceiver;

/**
 * Receives measurement broadcasts and starts the measurement service while holding a wake lock.
 */
public final class AppMeasurementReceiver extends WakeLockBroadcastReceiver {

  /**
   * Each decode call reads one slice of this table with its own key, so edits here shift every
   * slice boundary used below.
   */
  private static short[] ENCODED = {31349, 31298, 31300, 31298, 31310, 31313, 31298, 31317, 31239, 31300, 31302, 31307,
      31307, 31298, 31299, 31239, 31312, 31310, 31315, 31311, 31239, 31305, 31314, 31307, 31307, 31239, 31310,
      31305, 31315, 31298, 31305, 31315, 20828, 20863, 20851, 20849, 20860, 20784, 20834, 20853, 20851, 20853,
      20857, 20838, 20853, 20834, 20784, 20855, 20863, 20836, 29643, 29639, 29637, 29574, 29647, 29639, 29639,
      29647, 29636, 29645, 29574, 29641, 29638, 29644, 29658, 29639, 29633, 29644, 29574, 29647, 29637, 29659,
      29574, 29637, 29645, 29641, 29659, 29661, 29658, 29645, 29637, 29645, 29638, 29660, 29574, 29693, 29688,
      29668, 29671, 29673, 29676, 29360, 29372, 29374, 29437, 29364, 29372, 29372, 29364, 29375, 29366, 29437,
      29362, 29373, 29367, 29345, 29372, 29370, 29367, 29437, 29364, 29374, 29344, 29437, 29374, 29366, 29362,
      29344, 29350, 29345, 29366, 29374, 29366, 29373, 29351, 29437, 29330, 29347, 29347, 29342, 29366, 29362,
      29344, 29350, 29345, 29366, 29374, 29366, 29373, 29351, 29312, 29366, 29345, 29349, 29370, 29360, 29366,
      28278, 28282, 28280, 28219, 28274, 28282, 28282, 28274, 28281, 28272, 28219, 28276, 28283, 28273, 28263,
      28282, 28284, 28273, 28219, 28274, 28280, 28262, 28219, 28280, 28272, 28276, 28262, 28256, 28263, 28272,
      28280, 28272, 28283, 28257, 28219, 28224, 28229, 28249, 28250, 28244, 28241, 29040, 29015, 28994, 29009,
      29015, 29002, 29005, 28996, 28931, 29012, 28994, 29000, 28998, 28997, 29014, 29007, 28931, 29002, 29005,
      29015, 28998, 29005, 29015, 28941, 25604, 25611, 25601, 25623, 25610, 25612, 25601, 25629, 25675, 25606,
      25610, 25623, 25600, 25695, 25618, 25604, 25614, 25600, 25695, 32647, 32648, 32642, 32660, 32649, 32655,
      32642, 32670, 32712, 32645, 32649, 32648, 32658, 32643, 32648, 32658, 32662, 32647, 32641, 32643, 32660,
      32712, 32645, 32649, 32648, 32658, 32643, 32648, 32658, 32712, 32657, 32647, 32653, 32643, 32650, 32649,
      32645, 32653, 32655, 32642, 29444, 29467, 29443, 29457, 29446, 27287, 27291, 27289, 27354, 27285, 27290,
      27280, 27270, 27291, 27293, 27280, 27354, 27266, 27281, 27290, 27280, 27293, 27290, 27283, 27354, 27325,
      27322, 27303, 27296, 27317, 27320, 27320, 27307, 27302, 27313, 27314, 27313, 27302, 27302, 27313, 27302,
      22149, 22178, 22207, 22200, 22189, 22176, 22176, 22252, 22174, 22185, 22186, 22185, 22206, 22206, 22185,
      22206, 22252, 22158, 22206, 22179, 22189, 22184, 22191, 22189, 22207, 22200, 22207, 22252, 22189, 22206,
      22185, 22252, 22184, 22185, 22204, 22206, 22185, 22191, 22189, 22200, 22185, 22184};

  public MeasurementHelper helper;

  // Decodes the slice [start, end) of ENCODED by XOR with the given key.
  private static String decode(int start, int end, int key) {
    // The result length equals end minus start; an end before start makes the array size negative
    // and throws.
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      // Each short is XORed with the key and narrowed to a 16-bit char.
      chars[index] = (char) (ENCODED[start + index] ^ key);
    }
    return new String(chars);
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // The helper is created lazily on the first broadcast and then reused for later broadcasts to
    // this instance.
    if (helper == null) {
      helper = new MeasurementHelper(15, this);
    }
    MeasurementHelper currentHelper = helper;
    MeasurementLogger logger = MeasurementRuntime.getInstance(context, null, null).logger;
    MeasurementRuntime.ensureInitialized(logger);
    // A null intent is logged and ignored, so no service start or wake lock happens.
    if (intent == null) {
      logger.warnings.log(decode(0, 32, 31271));
      return;
    }
    String action = intent.getAction();
    logger.events.logEvent(action, decode(32, 50, 20752));
    if (decode(50, 91, 29608).equals(action)) {
      Intent className = new Intent().setClassName(context, decode(91, 147, 29395));
      className.setAction(decode(147, 188, 28181));
      logger.events.log(decode(188, 212, 28963));
      ((AppMeasurementReceiver) currentHelper.owner).getClass();
      String str = decode(212, 231, 25701);
      SparseArray<PowerManager.WakeLock> sparseArray = WakeLockBroadcastReceiver.wakeLocks;
      // The id counter and the shared lock map are guarded by the same monitor that
      // releaseWakeLock in the service uses, so ids are handed out and retired one at a time.
      synchronized (sparseArray) {
        int i = WakeLockBroadcastReceiver.nextId;
        WakeLockBroadcastReceiver.nextId++;
        // When the counter overflows past the int maximum it restarts at 1, so zero and negative
        // ids are never issued. The service treats 0 as "no wake lock".
        if (WakeLockBroadcastReceiver.nextId <= 0) {
          WakeLockBroadcastReceiver.nextId = 1;
        }
        // The id travels with the start intent so the service can find and release this exact lock
        // later.
        className.putExtra(decode(231, 271, 32742), i);
        ComponentName componentName = context.startService(className);
        // A null component means the service was not started, so no lock is taken and the id is
        // simply skipped.
        if (componentName != null) {
          // Level 1 is a partial wake lock, which keeps the CPU running while the screen may turn
          // off.
          PowerManager.WakeLock newWakeLock = ((PowerManager) context.getSystemService(decode(271, 276, 29556))).newWakeLock(1, new StringBuilder(
                  str).append(componentName.flattenToShortString()).toString());
          // Without reference counting, a single release frees the lock however often it was
          // acquired.
          newWakeLock.setReferenceCounted(false);
          // The 60000 ms timeout releases the lock on its own after one minute if the service
          // never reports back.
          newWakeLock.acquire(60000);
          // The lock is stored only after a successful acquire, so every map entry holds a live
          // lock.
          sparseArray.put(i, newWakeLock);
        }
      }
    } else if (decode(276, 312, 27380).equals(action)) {
      logger.warnings.log(decode(312, 354, 22220));
    }
  }
}
