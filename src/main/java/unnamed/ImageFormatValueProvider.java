package unnamed;

import android.graphics.Bitmap;

import java.lang.annotation.Annotation;

public final class ImageFormatValueProvider implements ScopeProvider {
	public final byte type;

	public ImageFormatValueProvider(final byte type) {
		this.type = type;
	}

	// Each type code yields one default value or serializer.
	@Override
	public final Object createValue() {
		byte type = this.type;
		UnitValue unit = UnitValue.INSTANCE;
		switch (type) {
			case 0:
				return 1.0F;
			case 1:
				return Boolean.TRUE;
			case 2:
				return LayoutStyle.Stacked;
			case 3: {
				DefaultPolicy policy = DefaultPolicy.INSTANCE;
				return new PolicyHolder(policy);
			}
			case 4: {
				TypeRef baseType = TypeRefs.of(FileFormat.class);
				TypeRef[] subtypes = {TypeRefs.of(GenericFileFormat.class), TypeRefs.of(GifFormat.class), TypeRefs.of(JpgFormat.class),
						TypeRefs.of(OtherImageFormat.class), TypeRefs.of(PngFormat.class), TypeRefs.of(WebpFormat.class),
						TypeRefs.of(PdfFormat.class), TypeRefs.of(OtherFileFormat.class)};
				GifFormat gif = GifFormat.INSTANCE;
				Annotation[] gifAnnotations = new Annotation[0];
				SingletonSerializer gifSerializer = new SingletonSerializer("com.sampledev.storage.ImageFormat.GIF", gif, gifAnnotations);
				JpgFormat jpg = JpgFormat.INSTANCE;
				Annotation[] jpgAnnotations = new Annotation[0];
				SingletonSerializer jpgSerializer = new SingletonSerializer("com.sampledev.storage.ImageFormat.JPG", jpg, jpgAnnotations);
				PngFormat png = PngFormat.INSTANCE;
				Annotation[] pngAnnotations = new Annotation[0];
				SingletonSerializer pngSerializer = new SingletonSerializer("com.sampledev.storage.ImageFormat.PNG", png, pngAnnotations);
				WebpFormat webp = WebpFormat.INSTANCE;
				Annotation[] webpAnnotations = new Annotation[0];
				SingletonSerializer webpSerializer = new SingletonSerializer("com.sampledev.storage.ImageFormat.WEBP", webp, webpAnnotations);
				PdfFormat pdf = PdfFormat.INSTANCE;
				Annotation[] pdfAnnotations = new Annotation[0];
				SingletonSerializer pdfSerializer = new SingletonSerializer("com.sampledev.storage.PdfFormat", pdf, pdfAnnotations);
				ValueSerializer[] serializers = {GenericFileFormatSerializer.INSTANCE, gifSerializer, jpgSerializer,
						OtherImageFormatSerializer.INSTANCE, pngSerializer, webpSerializer, pdfSerializer, OtherFileFormatSerializer.INSTANCE};
				Annotation[] annotations = new Annotation[0];
				return new SealedSerializer("com.sampledev.storage.FileFormat", baseType, subtypes, serializers, annotations);
			}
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
				throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
			case 11: {
				TypeRef baseType = TypeRefs.of(ImageCompressionAlgorithm.class);
				TypeRef[] subtypes = {TypeRefs.of(QualityCompression.class), TypeRefs.of(ResizeCompression.class),
						TypeRefs.of(TargetSizeCompression.class), TypeRefs.of(PassThroughCompression.class)};
				ValueSerializer[] serializers = {QualityCompressionSerializer.INSTANCE, ResizeCompressionSerializer.INSTANCE,
						TargetSizeCompressionSerializer.INSTANCE, PassThroughCompressionSerializer.INSTANCE};
				Annotation[] annotations = new Annotation[0];
				return new SealedSerializer("com.sampledev.image.compress.ImageCompressionAlgorithm", baseType, subtypes, serializers, annotations);
			}
			case 12:
				return ImageFormat.Companion.serializer();
			case 13: {
				Bitmap.CompressFormat[] formats = Bitmap.CompressFormat.values();
				return new EnumValueSerializer("android.graphics.Bitmap.CompressFormat", formats);
			}
			case 14: {
				TypeRef baseType = TypeRefs.of(ImageFormat.class);
				TypeRef[] subtypes = {TypeRefs.of(GifFormat.class), TypeRefs.of(JpgFormat.class), TypeRefs.of(OtherImageFormat.class),
						TypeRefs.of(PngFormat.class), TypeRefs.of(WebpFormat.class)};
				GifFormat gif = GifFormat.INSTANCE;
				Annotation[] gifAnnotations = new Annotation[0];
				SingletonSerializer gifSerializer = new SingletonSerializer("com.sampledev.storage.ImageFormat.GIF", gif, gifAnnotations);
				JpgFormat jpg = JpgFormat.INSTANCE;
				Annotation[] jpgAnnotations = new Annotation[0];
				SingletonSerializer jpgSerializer = new SingletonSerializer("com.sampledev.storage.ImageFormat.JPG", jpg, jpgAnnotations);
				PngFormat png = PngFormat.INSTANCE;
				Annotation[] pngAnnotations = new Annotation[0];
				SingletonSerializer pngSerializer = new SingletonSerializer("com.sampledev.storage.ImageFormat.PNG", png, pngAnnotations);
				WebpFormat webp = WebpFormat.INSTANCE;
				Annotation[] webpAnnotations = new Annotation[0];
				SingletonSerializer webpSerializer = new SingletonSerializer("com.sampledev.storage.ImageFormat.WEBP", webp, webpAnnotations);
				ValueSerializer[] serializers = {gifSerializer, jpgSerializer, OtherImageFormatSerializer.INSTANCE, pngSerializer, webpSerializer};
				Annotation[] annotations = new Annotation[0];
				return new SealedSerializer("com.sampledev.storage.ImageFormat", baseType, subtypes, serializers, annotations);
			}
			case 15: {
				GifFormat gif = GifFormat.INSTANCE;
				Annotation[] annotations = new Annotation[0];
				return new SingletonSerializer("com.sampledev.storage.ImageFormat.GIF", gif, annotations);
			}
			case 16: {
				JpgFormat jpg = JpgFormat.INSTANCE;
				Annotation[] annotations = new Annotation[0];
				return new SingletonSerializer("com.sampledev.storage.ImageFormat.JPG", jpg, annotations);
			}
			case 17: {
				Bitmap.CompressFormat[] formats = Bitmap.CompressFormat.values();
				return new EnumValueSerializer("android.graphics.Bitmap.CompressFormat", formats);
			}
			case 18: {
				PngFormat png = PngFormat.INSTANCE;
				Annotation[] annotations = new Annotation[0];
				return new SingletonSerializer("com.sampledev.storage.ImageFormat.PNG", png, annotations);
			}
			case 19: {
				WebpFormat webp = WebpFormat.INSTANCE;
				Annotation[] annotations = new Annotation[0];
				return new SingletonSerializer("com.sampledev.storage.ImageFormat.WEBP", webp, annotations);
			}
			case 20:
				return new ValueHolder();
			case 21:
				return null;
			case 22:
				return ImageFormat.Companion.serializer();
			case 23: {
				ValueSerializer serializer = ImageItem.Companion.serializer();
				return new ItemListSerializer(serializer);
			}
			case 24: {
				MetadataPolicy[] policies = MetadataPolicy.values();
				return new EnumValueSerializer("com.sampledev.images.common.settings.MetadataPolicy", policies);
			}
			case 25:
				return ImageCompressionAlgorithm.Companion.serializer();
			case 26: {
				JsonDefaults defaults = JsonDefaults.DEFAULT;
				ModuleBuilder builder = new ModuleBuilder();
				SerializerProvider provider = new SerializerProvider((byte) 5);
				builder.register(TypeRefs.of(RegisteredType.class), provider);
				return builder.build();
			}
			case 27:
				return unit;
			case 28: {
				ExecutionContext context = ContextDefaults.DEFAULT;
				return BackgroundContext.INSTANCE;
			}
			default:
				return null;
		}
	}
}
