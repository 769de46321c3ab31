/*
 * Supplies a default value chosen by a one-byte kind code. The results are fixed values or shared
 * singletons, null, Unit, a random UUID, an IllegalStateException for two locals that must be
 * provided, or kotlinx.serialization serializers for model types. Most of the serializers are
 * built anew on each call, while a few come from the models' companions.
 */
package unnamed;

import kotlin.Unit;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.lang.annotation.Annotation;
import java.util.UUID;

public final class DefaultLocalValueSupplier implements ScopeProvider {
    public final byte kind;

    public DefaultLocalValueSupplier(byte b) {
        this.kind = b;
    }

    @Override // unnamed.ScopeProvider
    public final Object createDefaultValue() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        // Bytes are signed, so negative kinds and any kind above 28 fall to the default branch.
        switch (b) {
            case 0:
                // Kind 0 yields a new DpValue of 48 on each call.
                return new DpValue(48.0f);
            case 1:
                return FirstLocalDefault.VALUE;
            case 2:
                return SecondLocalDefault.VALUE;
            case 3:
                return ThirdLocalDefault.VALUE;
            case 4:
                return FourthLocalDefault.VALUE;
            case 5:
                return FifthLocalDefault.VALUE;
            case 6:
                return new SixthLocalDefault(3);
            case 7:
                return new SeventhLocalDefault(0, 0);
            case 8:
                return new EighthLocalDefault(0, 0);
            // Kinds 9, 11 and 12 have no default and yield null.
            case 9:
                return null;
            case 10:
                // Kinds 10 and 14 have no usable default, so reading them throws with a message
                // naming the missing local.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 11:
                return null;
            case 12:
                return null;
            case 13:
                CompositionKey compositionKey = CompositionKeys.DEFAULT_KEY;
                return SharedDefaults.LOCAL_DEFAULT;
            case 14:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 15:
                // Kinds 15 and 19 to 21 all yield Unit.
                return unit;
            case 16:
                return StaticLocalDefault.VALUE;
            case 17:
                // Kinds 17, 24 and 26 take their serializer from the model's companion; the other
                // serializer kinds build a new one on every call.
                return SerializableModel.Companion.serializer();
            case 18:
                // A sealed serializer with no registered subclasses, so the class array and the
                // serializer array are both empty.
                KClass baseClass = ClassRefs.of(MediaDefinition.class);
                KClass[] subclasses = new KClass[0];
                KSerializer[] serializers = new KSerializer[0];
                Annotation[] annotationArr = new Annotation[0];
                return new SealedClassSerializer("com.meldenex.images.common.model.MediaDefinition", baseClass, subclasses, serializers, annotationArr);
            case 19:
                return unit;
            case 20:
                return unit;
            case 21:
                return unit;
            case 22:
                // Kind 22 yields a new random UUID on each call.
                return UUID.randomUUID();
            case 23:
                KClass baseClass2 = ClassRefs.of(ModelTransformation.class);
                // The nine subclasses pair by index with the nine serializers below.
                // SealedClassSerializer rejects arrays of unequal length, and a different order
                // would pair a class with the wrong serializer.
                KClass[] subclasses2 = {ClassRefs.of(FirstTransformation.class), ClassRefs.of(SecondTransformation.class), ClassRefs.of(FlipAroundXAxes.class), ClassRefs.of(FlipAroundYAxes.class), ClassRefs.of(GrayScale.class), ClassRefs.of(SixthTransformation.class), ClassRefs.of(SeventhTransformation.class), ClassRefs.of(EighthTransformation.class), ClassRefs.of(NinthTransformation.class)};
                FlipAroundXAxes flipX = FlipAroundXAxes.INSTANCE;
                Annotation[] annotationArr2 = new Annotation[0];
                // The three singleton subclasses get ObjectSerializer instances wrapping their
                // INSTANCE, so decoding returns that same object.
                ObjectSerializer flipXSerializer = new ObjectSerializer("com.meldenex.image.model.ModelTransformation.FlipAroundXAxes", flipX, annotationArr2);
                FlipAroundYAxes flipY = FlipAroundYAxes.INSTANCE;
                Annotation[] annotationArr3 = new Annotation[0];
                ObjectSerializer flipYSerializer = new ObjectSerializer("com.meldenex.image.model.ModelTransformation.FlipAroundYAxes", flipY, annotationArr3);
                GrayScale grayScale = GrayScale.INSTANCE;
                Annotation[] annotationArr4 = new Annotation[0];
                KSerializer[] serializers2 = {FirstTransformationSerializer.INSTANCE, SecondTransformationSerializer.INSTANCE, flipXSerializer, flipYSerializer, new ObjectSerializer("com.meldenex.image.model.ModelTransformation.GrayScale", grayScale, annotationArr4), SixthTransformationSerializer.INSTANCE, SeventhTransformationSerializer.INSTANCE, EighthTransformationSerializer.INSTANCE, NinthTransformationSerializer.INSTANCE};
                Annotation[] annotationArr5 = new Annotation[0];
                return new SealedClassSerializer("com.meldenex.image.model.ModelTransformation", baseClass2, subclasses2, serializers2, annotationArr5);
            case 24:
                return CompressionSettings.Companion.serializer();
            case 25:
                StringSerializer textSerializer = StringSerializer.INSTANCE;
                // Kind 25 serializes a list of strings.
                return new ArrayListSerializer(textSerializer);
            case 26:
                return CoverSegmentsEffect.Companion.serializer();
            case 27:
                KClass baseClass3 = ClassRefs.of(CoverSegmentsEffect.class);
                // The three effect subclasses pair by index with the three serializers on the next
                // line.
                KClass[] subclasses3 = {ClassRefs.of(FirstCoverEffect.class), ClassRefs.of(SecondCoverEffect.class), ClassRefs.of(ThirdCoverEffect.class)};
                KSerializer[] serializers3 = {FirstCoverEffectSerializer.INSTANCE, SecondCoverEffectSerializer.INSTANCE, ThirdCoverEffectSerializer.INSTANCE};
                Annotation[] annotationArr6 = new Annotation[0];
                return new SealedClassSerializer("com.meldenex.image.model.ModelTransformation.CoverSegments.Effect", baseClass3, subclasses3, serializers3, annotationArr6);
            case 28:
                CoverShape[] values = CoverShape.values();
                values.getClass();
                return new EnumSerializer("com.meldenex.image.model.ModelTransformation.CoverSegments.CoverShape", values);
            default:
                // Builds the same enum serializer as kind 28.
                CoverShape[] values2 = CoverShape.values();
                values2.getClass();
                return new EnumSerializer("com.meldenex.image.model.ModelTransformation.CoverSegments.CoverShape", values2);
        }
    }
}
