/*
 * Runs one of seven coroutine bodies chosen by caseIndex: calling back when a playlist position
 * changes, compressing a bitmap while tracking cancellation, starting image jobs, mapping audio,
 * PDF or video metadata for a Uri into a media result, and starting three animation jobs. apply2
 * is the entry point: it asks create for a fresh instance bound to the given completion and scope,
 * then runs invokeSuspend on that instance. create copies the captured arguments into the new
 * instance. For cases 1, 2 and 6 it also stores the scope in firstArg, which invokeSuspend later
 * reads back as a CoroutineScope.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.time.DurationUnit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.meldenex.images.common.io.MediaLoadException;

import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;

public final class MediaMappingContinuation extends SuspendLambda2 implements TwoArgFunction {
   // Selects which of the bundled suspend bodies this instance runs.
   public final byte caseIndex;
   /**
    * Not final because create assigns it after construction for cases 1, 2 and 6. For cases 0, 3,
    * 4 and 5 it holds the captured data object instead of the scope.
    */
   public Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;
   public final Object fourthArg;

   /**
    * create uses this form for cases 0, 3, 4 and 5, which carry a data object in firstArg
    * alongside three other captured values.
    */
   public MediaMappingContinuation(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, Continuation completion, byte caseIndex) {
      super(2, completion);
      this.caseIndex = caseIndex;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
   }

   @Override
   public final Object apply2(Object scopeArg, Object completionArg) {
      // Cases 0, 2 and 6 discard the body's return value and yield Unit. Cases 1, 3, 4 and 5
      // return whatever invokeSuspend produces, which is a compression or mapping result.
      byte caseIndex = this.caseIndex;
      Unit unit = Unit.INSTANCE;
      CoroutineScope scope = (CoroutineScope) scopeArg;
      Continuation completion = (Continuation) completionArg;
      switch (caseIndex) {
      case 0:
         ((MediaMappingContinuation) create(completion, scope)).invokeSuspend(unit);
         return unit;
      case 1:
         return ((MediaMappingContinuation) create(completion, scope)).invokeSuspend(unit);
      case 2:
         ((MediaMappingContinuation) create(completion, scope)).invokeSuspend(unit);
         return unit;
      case 3:
         return ((MediaMappingContinuation) create(completion, scope)).invokeSuspend(unit);
      case 4:
         return ((MediaMappingContinuation) create(completion, scope)).invokeSuspend(unit);
      case 5:
         return ((MediaMappingContinuation) create(completion, scope)).invokeSuspend(unit);
      default:
         ((MediaMappingContinuation) create(completion, scope)).invokeSuspend(unit);
         return unit;
      }
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      // Each branch builds a new instance with the same caseIndex and captured arguments, so each
      // apply2 call runs on its own instance rather than on this one.
      byte caseIndex = this.caseIndex;
      Object fourthArg = this.fourthArg;
      Object thirdArg = this.thirdArg;
      Object secondArg = this.secondArg;
      switch (caseIndex) {
      case 0:
         return new MediaMappingContinuation((PlaylistCursor) this.firstArg, (Callback2) secondArg, (List) thirdArg, (PlaylistState) fourthArg, completion, (byte) 0);
      // Here value is the scope passed in by apply2. It becomes firstArg so the body can hand it
      // to the stream check or launch jobs in it.
      case 1: {
         MediaMappingContinuation continuation = new MediaMappingContinuation((Bitmap) secondArg, (OutputFormat) thirdArg, (CompressionParams) fourthArg, completion, (byte) 1);
         continuation.firstArg = value;
         return continuation;
      }
      case 2: {
         MediaMappingContinuation continuation = new MediaMappingContinuation((ImageSource2) secondArg, (ImageTarget) thirdArg, (ImageOptions) fourthArg, completion, (byte) 2);
         continuation.firstArg = value;
         return continuation;
      }
      case 3:
         return new MediaMappingContinuation((AudioMediaInfo) this.firstArg, (Context) secondArg, (Uri) thirdArg, (AdController) fourthArg, completion, (byte) 3);
      case 4:
         return new MediaMappingContinuation((PdfMediaInfo) this.firstArg, (Context) secondArg, (Uri) thirdArg, (AdController) fourthArg, completion, (byte) 4);
      case 5:
         return new MediaMappingContinuation((VideoMediaInfo) this.firstArg, (Context) secondArg, (Uri) thirdArg, (AdController) fourthArg, completion, (byte) 5);
      // Any caseIndex other than 0 to 5 lands here, and the copy is given 6.
      default: {
         MediaMappingContinuation continuation = new MediaMappingContinuation((AnimationController) secondArg, (AnimationController) thirdArg, (AnimationController) fourthArg, completion, (byte) 6);
         continuation.firstArg = value;
         return continuation;
      }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         byte caseIndex = this.caseIndex;
         // Shared values are read once before the switch. pdfSize starts null so that case 4
         // reports no size when the metadata lacks one.
         MediaLoadError unrecognizedFormat = MediaLoadError.UNRECOGNIZED_FORMAT;
         DurationUnit milliseconds = TimeUnit2.MILLISECONDS;
         MediaLoadError unreadableMetadata = MediaLoadError.UNREADABLE_METADATA;
         Unit unit = Unit.INSTANCE;
         Object secondArg = this.secondArg;
         DataSize pdfSize = null;
         Object fourthArg = this.fourthArg;
         Object thirdArg = this.thirdArg;
         switch (caseIndex) {
         case 0: {
            // Rethrows if the resumed result carries a failure, before any work is done; each case
            // starts with this step.
            ResultUtils.throwOnFailure(result);
            PlaylistState state = (PlaylistState) fourthArg;
            int position = state.getIntValue();
            PageCursor cursor = (PlaylistCursor) this.firstArg;
            // The callback fires only when the stored position differs from the cursor. For
            // example, stored 2 with the cursor at 5 invokes it with entry 5's value and then
            // stores 5, so a repeat run at 5 does nothing.
            if (position != cursor.currentPosition()) {
               ((Callback2) secondArg).invoke(((ListEntry) ((List) thirdArg).get(cursor.currentPosition())).value);
               state.setValue(cursor.currentPosition());
            }
            return unit;
         }
         case 1: {
            CoroutineScope scope = (CoroutineScope) this.firstArg;
            ResultUtils.throwOnFailure(result);
            // The stream gets a check built on this scope. Its cancelled flag and bytesWritten
            // count are read after compress returns.
            CancellationCheck check = new CancellationCheck(scope, (byte) 0);
            CancellableOutputStream stream = new CancellableOutputStream(check);
            Bitmap bitmap = (Bitmap) secondArg;
            OutputFormat settings = (OutputFormat) thirdArg;
            CompressionParams qualitySettings = (CompressionParams) fourthArg;
            Throwable error;
            compress: {
               Object compressed;
               try {
                  // A throw from compress is captured as a ResultFailure instead of escaping, so
                  // below it counts as a failed compression.
                  compressed = bitmap.compress(settings.compressFormat, qualitySettings.getQuality(), stream);
               } catch (Throwable t) {
                  try {
                     compressed = new ResultFailure(t);
                  } catch (Throwable failure) {
                     error = failure;
                     break compress;
                  }
               }
               CompressResult compressResult;
               try {
                  // Success needs compress to have returned Boolean.TRUE, and a captured failure
                  // maps to null and so to false. Cancellation is tested first, so a cancelled
                  // stream yields CompressCancelled even if compress reported success.
                  boolean succeeded = EqualityUtils.areEqual(compressed instanceof ResultFailure ? null : compressed, Boolean.TRUE);
                  if (stream.cancelled) {
                     compressResult = CompressCancelled.INSTANCE;
                  } else if (succeeded) {
                     // The reported size is the number of bytes the stream counted while compress
                     // wrote to it.
                     long bytesWritten = stream.bytesWritten;
                     DataSize size = new DataSize(bytesWritten);
                     compressResult = new CompressSuccess(size);
                  } else {
                     compressResult = new CompressFailed("Failed to compress bitmap", null);
                  }
               } catch (Throwable t) {
                  error = t;
                  break compress;
               }
               // The stream is closed here on the normal path. On the error path, closeFinally is
               // given the pending error before that error is rethrown.
               stream.close();
               return compressResult;
            }
            try {
               throw error;
            } finally {
               CloseableUtils.closeFinally(stream, error);
            }
         }
         case 2: {
            ResultUtils.throwOnFailure(result);
            CoroutineScope scope = (CoroutineScope) this.firstArg;
            ImageSource2 source = (ImageSource2) secondArg;
            ImageTarget target = (ImageTarget) thirdArg;
            // Two jobs are started in the scope: one built from source and target, one from source
            // and options. The body returns Unit right after starting them.
            Launcher.launch(scope, null, new ImageSyncJob(source, target, null, (byte) 0), 1);
            ImageOptions options = (ImageOptions) fourthArg;
            Launcher.launch(scope, null, new ImageOptionsJob(source, options, null, (byte) 17), 1);
            return unit;
         }
         case 3: {
            // Audio mapping needs a mime type that resolves to a known format. A null mime type
            // and an unknown one both fall through to the UNRECOGNIZED_FORMAT exception after the
            // if blocks.
            AdController adController = (AdController) fourthArg;
            ResultUtils.throwOnFailure(result);
            MediaResult mapped;
            try {
               AudioMediaInfo info = (AudioMediaInfo) this.firstArg;
               String mimeType = info.mimeType;
               if (mimeType != null) {
                  AudioFormat.Companion.getClass();
                  AudioFormat format = AudioFormatLookup.fromMimeType(mimeType);
                  if (format != null) {
                     Long size = info.size;
                     // A known format without a size fails with UNREADABLE_METADATA, and the
                     // message names the resolved mime type.
                     if (size == null) {
                        String message = "Failed to parse file size, mimeType: " + format.mimeType + ".";
                        throw new MediaLoadException(unreadableMetadata, message);
                     }
                     long sizeBytes = size;
                     String name = info.name;
                     // A missing name becomes a placeholder with a random suffix drawn from 0 to
                     // Integer.MAX_VALUE, for example UnknownAudioName48213. An
                     // IllegalArgumentException from the draw is rethrown as
                     // NoSuchElementException.
                     if (name == null) {
                        IntRange span = RangeUtils.span(0, Integer.MAX_VALUE);
                        Random random = Randoms.DEFAULT;
                        span.getClass();
                        int suffix;
                        try {
                           suffix = RandomUtils.nextInt(span);
                        } catch (IllegalArgumentException e) {
                           String message = e.getMessage();
                           throw new NoSuchElementException(message);
                        }
                        name = "UnknownAudioName" + suffix;
                     }
                     Uri uri = (Uri) thirdArg;
                     DataSize dataSize = new DataSize(sizeBytes);
                     Date date = info.date;
                     Long duration = info.duration;
                     if (duration != null) {
                        kotlin.time.Duration.Companion companion = kotlin.time.Duration.Companion;
                        DurationUtils.toDuration(duration, milliseconds);
                        Object companionAgain = kotlin.time.Duration.Companion;
                     }
                     AudioMedia media = new AudioMedia(uri, name, dataSize, date, format);
                     return new MappingSuccess(media);
                  }
               }
               String message = "Unknown audio format: " + info.mimeType;
               throw new MediaLoadException(unrecognizedFormat, message);
            } catch (CancellationException e) {
               throw e;
            } catch (Throwable e) {
               mapped = MappingFailures.failure(adController, e, "Failed to map uri to audio.");
            }
            return mapped;
         }
         case 4: {
            AdController adController = (AdController) fourthArg;
            ResultUtils.throwOnFailure(result);
            MediaResult mapped;
            try {
               // PDF mapping is lenient. There is no format check, a missing name becomes the
               // fixed UnknownPdfName with no random suffix, and a missing size leaves the size
               // null instead of failing.
               MediaInfo info = (PdfMediaInfo) this.firstArg;
               String name = info.name;
               if (name == null) {
                  name = "UnknownPdfName";
               }
               Number size = info.size;
               if (size != null) {
                  long sizeBytes = size.longValue();
                  pdfSize = new DataSize(sizeBytes);
               }
               PixelSize dimensions = info.dimensions;
               if (dimensions != null) {
                  int width = dimensions.width;
                  int height = dimensions.height;
                  // Built but not passed on to the PDF media.
                  new MediaDimensions(width, height);
               }
               Uri uri = (Uri) thirdArg;
               Date date = info.date;
               PdfMedia media = new PdfMedia(uri, name, pdfSize, date);
               mapped = new MappingSuccess(media);
            } catch (CancellationException e) {
               // As in the audio case, cancellation propagates and any other error becomes a PDF
               // failure result.
               throw e;
            } catch (Throwable e) {
               mapped = MappingFailures.failure(adController, e, "Failed to map uri to pdf.");
            }
            return mapped;
         }
         case 5: {
            AdController adController = (AdController) fourthArg;
            ResultUtils.throwOnFailure(result);
            MediaResult mapped;
            try {
               // Video mapping requires a known format, a duration, dimensions and a size, checked
               // in that order, and the first one missing decides the error. For example, a known
               // format with a null duration fails with "Failed to parse duration" even if the
               // dimensions are also missing.
               VideoMediaInfo info = (VideoMediaInfo) this.firstArg;
               String mimeType = info.mimeType;
               if (mimeType != null) {
                  VideoFormat.Companion.getClass();
                  VideoFormat format = VideoFormatLookup.fromMimeType(mimeType);
                  if (format != null) {
                     String formatMimeType = format.mimeType;
                     Long duration = info.duration;
                     if (duration == null) {
                        String message = "Failed to parse duration, mimeType: " + formatMimeType + ".";
                        throw new MediaLoadException(unreadableMetadata, message);
                     }
                     long durationMs = duration;
                     PixelSize dimensions = info.dimensions;
                     if (dimensions == null) {
                        String message = "Failed to parse dimensions, mimeType: " + formatMimeType + ".";
                        throw new MediaLoadException(unreadableMetadata, message);
                     }
                     Long size = info.size;
                     if (size == null) {
                        String message = "Failed to parse file size, mimeType: " + formatMimeType + ".";
                        throw new MediaLoadException(unreadableMetadata, message);
                     }
                     long sizeBytes = size;
                     int width = dimensions.width;
                     int height = dimensions.height;
                     MediaDimensions mediaDimensions = new MediaDimensions(width, height);
                     String name = info.name;
                     // Follows the same random placeholder rule as the audio case, with the
                     // UnknownVideoName prefix.
                     if (name == null) {
                        IntRange span = RangeUtils.span(0, Integer.MAX_VALUE);
                        Random random = Randoms.DEFAULT;
                        span.getClass();
                        int suffix;
                        try {
                           suffix = RandomUtils.nextInt(span);
                        } catch (IllegalArgumentException e) {
                           String message = e.getMessage();
                           throw new NoSuchElementException(message);
                        }
                        name = "UnknownVideoName" + suffix;
                     }
                     Uri uri = (Uri) thirdArg;
                     DataSize dataSize = new DataSize(sizeBytes);
                     Date date = info.date;
                     kotlin.time.Duration.Companion companion = kotlin.time.Duration.Companion;
                     DurationUtils.toDuration(durationMs, milliseconds);
                     VideoMedia media = new VideoMedia(uri, name, dataSize, date, format, mediaDimensions);
                     return new MappingSuccess(media);
                  }
               }
               String message = "Unknown video format: " + info.mimeType;
               throw new MediaLoadException(unrecognizedFormat, message);
            } catch (CancellationException e) {
               // As in the audio case, cancellation propagates and any other error becomes a video
               // failure result.
               throw e;
            } catch (Throwable e) {
               mapped = MappingFailures.failure(adController, e, "Failed to map uri to video.");
            }
            return mapped;
         }
         default: {
            CoroutineScope scope = (CoroutineScope) this.firstArg;
            ResultUtils.throwOnFailure(result);
            AnimationController firstController = (AnimationController) secondArg;
            // Starts one job per controller in the scope, each built with its own selector (5, 6,
            // 7). The body returns Unit right after starting all three.
            Launcher.launch(scope, null, new AnimationJob(firstController, null, (byte) 5), 3);
            AnimationController secondController = (AnimationController) thirdArg;
            Launcher.launch(scope, null, new AnimationJob(secondController, null, (byte) 6), 3);
            AnimationController thirdController = (AnimationController) fourthArg;
            Launcher.launch(scope, null, new AnimationJob(thirdController, null, (byte) 7), 3);
            return unit;
         }
         }
      } catch (Throwable undeclared) {
         // Any throwable from a body, checked or not, leaves invokeSuspend as is rather than
         // wrapped.
         throw rethrowUnchecked(undeclared);
      }
   }

   /**
    * create uses this form for cases 1, 2 and 6. firstArg stays null until create sets it to the
    * scope.
    */
   public MediaMappingContinuation(Object secondArg, Object thirdArg, Object fourthArg, Continuation completion, byte caseIndex) {
      super(2, completion);
      this.caseIndex = caseIndex;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is unchecked, so the original throwable is thrown unchanged. The
      // RuntimeException return type only lets callers write throw in front of the call.
      throw (T) thrown;
   }
}
