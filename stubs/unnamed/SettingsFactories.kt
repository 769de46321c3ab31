// Stand-in for Play services' settings factories and builder behind the lazy flag suppliers: each gives the settings message's defaults.
package unnamed

open class SettingsFactory {
    fun create(): SettingsValue = SettingsValue.getDefaultInstance()
}

class SettingsFactory2 : SettingsFactory()

class SettingsBuilder(@JvmField val kind: Byte) {
    @JvmField val settings: Any = SettingsValue.getDefaultInstance()
}
