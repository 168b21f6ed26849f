/*
 * The factory is immutable. The of method starts with no labels, and each call to withSubtype or
 * withDefaultValue returns a new copy, so a chain of calls builds the registry. The labels list
 * and the subtypes list run in parallel, one index per registration. The create method gives Moshi
 * a null-safe LabelAdapter only for the exact base type with no qualifier annotations. That
 * adapter peeks the label to pick a subtype adapter, and the chosen adapter then reads the whole
 * object.
 */
package jsonfactory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Like Moshi's PolymorphicJsonAdapterFactory, but the server tags the subtypes with numeric labels:
 * the label key's number picks the subtype when reading and is written first when writing. An
 * unknown label throws, unless withDefaultValue set a value for it.
 */
class TypeLabelJsonAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    private val labelKey: String,
    private val labels: List<Long>,
    private val subtypes: List<Class<*>>,
    private val hasDefaultValue: Boolean,
    private val defaultValue: T?,
) : JsonAdapter.Factory {

    fun withSubtype(subtype: Class<out T>, label: Long): TypeLabelJsonAdapterFactory<T> {
        // A duplicate label is refused because indexOf would always resolve it to the first
        // registration.
        require(label !in labels) { "Labels must be unique." }
        return TypeLabelJsonAdapterFactory(baseType, labelKey, labels + label, subtypes + subtype, hasDefaultValue, defaultValue)
    }

    fun withDefaultValue(defaultValue: T?): TypeLabelJsonAdapterFactory<T> =
        TypeLabelJsonAdapterFactory(baseType, labelKey, labels, subtypes, true, defaultValue)

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
        // Adapters are built in registration order, so one index serves labels, subtypes and
        // adapters alike.
        return LabelAdapter(subtypes.map { moshi.adapter<Any>(it) }).nullSafe()
    }

    private inner class LabelAdapter(private val adapters: List<JsonAdapter<Any>>) : JsonAdapter<Any>() {
        private val labelKeyOptions = JsonReader.Options.of(labelKey)

        override fun fromJson(reader: JsonReader): Any? {
            // peekJson reads a copy, so the real reader still sits at the object's start for the
            // chosen adapter.
            val index = reader.peekJson().use { labelIndex(it) }
            if (index == -1) {
                // Reached only with a default set. For example, label 7 with only 1 and 2
                // registered skips the whole object and returns defaultValue.
                reader.skipValue()
                return defaultValue
            }
            return adapters[index].fromJson(reader)
        }

        private fun labelIndex(reader: JsonReader): Int {
            reader.beginObject()
            while (reader.hasNext()) {
                // Other keys are skipped along with their values; the first occurrence of the
                // label key decides.
                if (reader.selectName(labelKeyOptions) == -1) {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                val label = reader.nextLong()
                val index = labels.indexOf(label)
                // Without a default, an unknown label throws; with one, -1 goes back to fromJson.
                if (index == -1 && !hasDefaultValue) {
                    throw JsonDataException(
                        "Expected one of $labels for key '$labelKey' but found '$label'. Register a subtype for this label."
                    )
                }
                return index
            }
            // An object without the label key throws even when a default is set.
            throw JsonDataException("Missing label for $labelKey")
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            // Only the value's exact runtime class matches, because indexOf compares Class
            // objects.
            val index = subtypes.indexOf(value!!.javaClass)
            require(index != -1) { "Expected one of $subtypes but found $value, a ${value.javaClass}. Register this subtype." }
            writer.beginObject()
            // Flattening merges the subtype adapter's object into this one, so the label is
            // written first and the subtype's fields follow in the same JSON object.
            val flattenToken = writer.beginFlatten()
            writer.name(labelKey).value(labels[index])
            adapters[index].toJson(writer, value)
            writer.endFlatten(flattenToken)
            writer.endObject()
        }

        override fun toString() = "TypeLabelJsonAdapter($labelKey)"
    }

    companion object {
        fun <T> of(baseType: Class<T>, labelKey: String): TypeLabelJsonAdapterFactory<T> =
            TypeLabelJsonAdapterFactory(baseType, labelKey, emptyList(), emptyList(), false, null)
    }
}
