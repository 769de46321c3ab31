// Stand-in for DataStore's preferencesDataStore delegate (DataStoreDelegate), ReplaceFileCorruptionHandler (CorruptionHandler) and PreferencesSerializer.
package unnamed

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class CorruptionHandler(private val produceNewData: Function1<CorruptionException, Any?>) {
    fun handleCorruption(e: CorruptionException): Any? = produceNewData.invoke(e)
}

interface MigrationsProducer : Function1<Any?, Any?>

// One store per delegate, made on first use, in files/datastore/<name>.preferences_pb.
class DataStoreDelegate(
    private val name: String,
    private val corruptionHandler: CorruptionHandler?,
    private val produceMigrations: Function1<Any?, Any?>,
    private val scope: CoroutineScope,
) {
    @Volatile private var instance: PreferenceStore? = null

    /**
     * produceMigrations is never called here, unlike DataStore, which runs the migrations before
     * the first read.
     */
    fun getValue(thisRef: Context, property: KProperty<*>?): PreferenceStore = instance ?: synchronized(this) {
        instance ?: run {
            val file = File(thisRef.applicationContext.filesDir, "datastore/$name.preferences_pb")
            @Suppress("UNCHECKED_CAST")
            val core = DataStoreCore(file, PreferencesFileSerializer, corruptionHandler, scope) as DataStore<PreferencesSnapshot>
            PreferenceStore(core).also { instance = it }
        }
    }
}

// Each entry as its name, a type tag and the value.
object PreferencesFileSerializer : vs3 {
    override fun b(): Any? = PreferencesSnapshot()

    /**
     * This writes its own format, not DataStore's protobuf; writeUTF throws for text over 65535
     * encoded bytes.
     */
    override fun d(value: Any?, output: OutputWriter) {
        val out = DataOutputStream(output)
        val map = (value as PreferencesSnapshot).asMap()
        out.writeInt(map.size)
        for ((key, v) in map) {
            out.writeUTF(key.name)
            when (v) {
                is Boolean -> { out.writeByte(0); out.writeBoolean(v) }
                is Int -> { out.writeByte(1); out.writeInt(v) }
                is Long -> { out.writeByte(2); out.writeLong(v) }
                is Float -> { out.writeByte(3); out.writeFloat(v) }
                is Double -> { out.writeByte(4); out.writeDouble(v) }
                is String -> { out.writeByte(5); out.writeUTF(v) }
                is Set<*> -> { out.writeByte(6); out.writeInt(v.size); v.forEach { out.writeUTF(it as String) } }
                else -> throw IllegalStateException("PreferencesSerializer does not support type: ${v?.javaClass?.name}")
            }
        }
        out.flush()
    }

    override fun h(input: FileInputStream): Any? = try {
        val data = DataInputStream(input)
        PreferencesSnapshot((0 until data.readInt()).associate {
            PreferenceKey(data.readUTF()) to when (data.readByte().toInt()) {
                0 -> data.readBoolean()
                1 -> data.readInt()
                2 -> data.readLong()
                3 -> data.readFloat()
                4 -> data.readDouble()
                5 -> data.readUTF()
                6 -> (0 until data.readInt()).map { data.readUTF() }.toSet()
                else -> throw CorruptionException("Unknown value type in preferences file")
            }
        })
    } catch (e: java.io.IOException) {
        if (e is CorruptionException) throw e
        throw CorruptionException("Unable to parse preferences proto.", e)
    }
}
