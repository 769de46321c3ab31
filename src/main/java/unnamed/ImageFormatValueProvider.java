/*
 * Supplies one default value per byte code fixed at construction: plain constants, new state
 * objects, and kotlinx.serialization serializers for the file-format, image-format and compression
 * type hierarchies. createValue switches on the code at every call. Branches that construct a
 * serializer or holder build a new one each time, while others return shared singletons. Codes
 * outside 0 to 28 yield null, code 10 always throws, and some codes give equivalent results (8 and
 * 27, 12 and 22, 13 and 17).
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.annotation.Annotation;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModuleBuilder;

public final class ImageFormatValueProvider implements ScopeProvider {
	/**
	 * Selects the createValue branch; fixed for the object's lifetime.
	 */
	public final byte type;

	public ImageFormatValueProvider(final byte type) {
		this.type = type;
	}

	// Each type code yields one default value or serializer.
	@Override
	public final Object createValue() {
		byte type = this.type;
		// Shared unit value, returned by codes 8 and 27.
		Object unit = UnitValue.INSTANCE;
		switch (type) {
			case 0:
				return 1.0F;
			case 1:
				return Boolean.TRUE;
			case 2:
				return LayoutStyle.Stacked;
			case 3: {
				// Each call wraps the shared default policy in a new holder.
				DefaultPolicy policy = DefaultPolicy.INSTANCE;
				return new PolicyHolder(policy);
			}
			case 4: {
				// SealedClassSerializer pairs subtypes[i] with serializers[i] and requires equal
				// lengths, so both arrays must keep one order: index 1 is GifFormat with the GIF
				// object serializer, and index 3 is OtherImageFormat with its own serializer.
				KClass baseType = TypeRefs.of(FileFormat.class);
				KClass[] subtypes = {TypeRefs.of(GenericFileFormat.class), TypeRefs.of(GifFormat.class), TypeRefs.of(JpgFormat.class),
						TypeRefs.of(OtherImageFormat.class), TypeRefs.of(PngFormat.class), TypeRefs.of(WebpFormat.class),
						TypeRefs.of(PdfFormat.class), TypeRefs.of(OtherFileFormat.class)};
				GifFormat gif = GifFormat.INSTANCE;
				Annotation[] gifAnnotations = new Annotation[0];
				// Singleton formats serialize as objects under their serial name, with no
				// annotations.
				ObjectSerializer gifSerializer = new ObjectSerializer("com.sampledev.storage.ImageFormat.GIF", gif, gifAnnotations);
				JpgFormat jpg = JpgFormat.INSTANCE;
				Annotation[] jpgAnnotations = new Annotation[0];
				ObjectSerializer jpgSerializer = new ObjectSerializer("com.sampledev.storage.ImageFormat.JPG", jpg, jpgAnnotations);
				PngFormat png = PngFormat.INSTANCE;
				Annotation[] pngAnnotations = new Annotation[0];
				ObjectSerializer pngSerializer = new ObjectSerializer("com.sampledev.storage.ImageFormat.PNG", png, pngAnnotations);
				WebpFormat webp = WebpFormat.INSTANCE;
				Annotation[] webpAnnotations = new Annotation[0];
				ObjectSerializer webpSerializer = new ObjectSerializer("com.sampledev.storage.ImageFormat.WEBP", webp, webpAnnotations);
				PdfFormat pdf = PdfFormat.INSTANCE;
				Annotation[] pdfAnnotations = new Annotation[0];
				ObjectSerializer pdfSerializer = new ObjectSerializer("com.sampledev.storage.PdfFormat", pdf, pdfAnnotations);
				KSerializer[] serializers = {GenericFileFormatSerializer.INSTANCE, gifSerializer, jpgSerializer,
						OtherImageFormatSerializer.INSTANCE, pngSerializer, webpSerializer, pdfSerializer, OtherFileFormatSerializer.INSTANCE};
				Annotation[] annotations = new Annotation[0];
				return new SealedClassSerializer("com.sampledev.storage.FileFormat", baseType, subtypes, serializers, annotations);
			}
			// Codes 5 to 7 each create a new state through StateFactory, seeded with an empty
			// string, false and null respectively.
			case 5:
				return StateFactory.createState("");
			case 6:
				return StateFactory.createState(Boolean.FALSE);
			case 7:
				return StateFactory.createState(null);
			case 8:
				return unit;
			case 9:
				return Boolean.FALSE;
			case 10:
				// Code 10 has no default and always throws, so any lookup reaching it fails at
				// once.
				throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
			case 11: {
				// Same index pairing as code 4: four compression subtypes matched to four
				// serializers in the same order.
				KClass baseType = TypeRefs.of(ImageCompressionAlgorithm.class);
				KClass[] subtypes = {TypeRefs.of(QualityCompression.class), TypeRefs.of(ResizeCompression.class),
						TypeRefs.of(TargetSizeCompression.class), TypeRefs.of(PassThroughCompression.class)};
				KSerializer[] serializers = {QualityCompressionSerializer.INSTANCE, ResizeCompressionSerializer.INSTANCE,
						TargetSizeCompressionSerializer.INSTANCE, PassThroughCompressionSerializer.INSTANCE};
				Annotation[] annotations = new Annotation[0];
				return new SealedClassSerializer("com.sampledev.image.compress.ImageCompressionAlgorithm", baseType, subtypes, serializers, annotations);
			}
			case 12:
				return ImageFormat.Companion.serializer();
			case 13: {
				// Enum serializer over all Bitmap.CompressFormat constants in declaration order;
				// code 17 builds an identical one.
				Bitmap.CompressFormat[] formats = Bitmap.CompressFormat.values();
				return new EnumSerializer("android.graphics.Bitmap.CompressFormat", formats);
			}
			case 14: {
				// Image-only subset of the code 4 hierarchy: five subtypes, without PdfFormat,
				// GenericFileFormat or OtherFileFormat, again paired by index.
				KClass baseType = TypeRefs.of(ImageFormat.class);
				KClass[] subtypes = {TypeRefs.of(GifFormat.class), TypeRefs.of(JpgFormat.class), TypeRefs.of(OtherImageFormat.class),
						TypeRefs.of(PngFormat.class), TypeRefs.of(WebpFormat.class)};
				GifFormat gif = GifFormat.INSTANCE;
				Annotation[] gifAnnotations = new Annotation[0];
				ObjectSerializer gifSerializer = new ObjectSerializer("com.sampledev.storage.ImageFormat.GIF", gif, gifAnnotations);
				JpgFormat jpg = JpgFormat.INSTANCE;
				Annotation[] jpgAnnotations = new Annotation[0];
				ObjectSerializer jpgSerializer = new ObjectSerializer("com.sampledev.storage.ImageFormat.JPG", jpg, jpgAnnotations);
				PngFormat png = PngFormat.INSTANCE;
				Annotation[] pngAnnotations = new Annotation[0];
				ObjectSerializer pngSerializer = new ObjectSerializer("com.sampledev.storage.ImageFormat.PNG", png, pngAnnotations);
				WebpFormat webp = WebpFormat.INSTANCE;
				Annotation[] webpAnnotations = new Annotation[0];
				ObjectSerializer webpSerializer = new ObjectSerializer("com.sampledev.storage.ImageFormat.WEBP", webp, webpAnnotations);
				KSerializer[] serializers = {gifSerializer, jpgSerializer, OtherImageFormatSerializer.INSTANCE, pngSerializer, webpSerializer};
				Annotation[] annotations = new Annotation[0];
				return new SealedClassSerializer("com.sampledev.storage.ImageFormat", baseType, subtypes, serializers, annotations);
			}
			case 15: {
				// Codes 15, 16, 18 and 19 each return the object serializer for a single image
				// format.
				GifFormat gif = GifFormat.INSTANCE;
				Annotation[] annotations = new Annotation[0];
				return new ObjectSerializer("com.sampledev.storage.ImageFormat.GIF", gif, annotations);
			}
			case 16: {
				JpgFormat jpg = JpgFormat.INSTANCE;
				Annotation[] annotations = new Annotation[0];
				return new ObjectSerializer("com.sampledev.storage.ImageFormat.JPG", jpg, annotations);
			}
			case 17: {
				Bitmap.CompressFormat[] formats = Bitmap.CompressFormat.values();
				return new EnumSerializer("android.graphics.Bitmap.CompressFormat", formats);
			}
			case 18: {
				PngFormat png = PngFormat.INSTANCE;
				Annotation[] annotations = new Annotation[0];
				return new ObjectSerializer("com.sampledev.storage.ImageFormat.PNG", png, annotations);
			}
			case 19: {
				WebpFormat webp = WebpFormat.INSTANCE;
				Annotation[] annotations = new Annotation[0];
				return new ObjectSerializer("com.sampledev.storage.ImageFormat.WEBP", webp, annotations);
			}
			case 20:
				// A new holder on each call, unlike the shared constants.
				return new ValueHolder();
			case 21:
				// Code 21 yields null, just as unknown codes do.
				return null;
			case 22:
				return ImageFormat.Companion.serializer();
			case 23: {
				KSerializer serializer = ImageItem.Companion.serializer();
				// Serializes a list of ImageItem by wrapping the element serializer.
				return new ArrayListSerializer(serializer);
			}
			case 24: {
				// Enum serializer over every MetadataPolicy constant.
				MetadataPolicy[] policies = MetadataPolicy.values();
				return new EnumSerializer("com.sampledev.images.common.settings.MetadataPolicy", policies);
			}
			case 25:
				return ImageCompressionAlgorithm.Companion.serializer();
			case 26: {
				Json defaults = Json.Default;
				// Builds a serializers module in which RegisteredType resolves contextually
				// through a SerializerProvider created with code 5.
				SerializersModuleBuilder builder = new SerializersModuleBuilder();
				SerializerProvider provider = new SerializerProvider((byte) 5);
				builder.contextual(TypeRefs.of(RegisteredType.class), provider);
				return builder.build();
			}
			case 27:
				return unit;
			case 28: {
				ExecutionContext context = ContextDefaults.DEFAULT;
				// Code 28 returns the background context singleton.
				return BackgroundContext.INSTANCE;
			}
			default:
				return null;
		}
	}
}
