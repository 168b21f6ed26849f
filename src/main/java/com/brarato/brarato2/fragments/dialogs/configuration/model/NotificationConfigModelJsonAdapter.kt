/*
 * Converts NotificationConfigModel to and from a JSON object with Moshi, using one list adapter
 * per property, each built once from the Moshi instance. fromJson matches keys through the options
 * table, collects values into locals and builds the model only after the object closes. The build
 * fails if any list is null or absent. toJson writes all four keys in a fixed order.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class NotificationConfigModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationConfigModel>() {
  /**
   * selectName returns an index into this table: 0 onboarding, 1 views, 2 dialogs, 3
   * interactionDialogs, and -1 for any other key. The when branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("onboarding", "views", "dialogs", "interactionDialogs")

  private val onboardingScreensAdapter: JsonAdapter<List<OnboardingScreenConfigModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OnboardingScreenConfigModel::class.java), emptySet(), "onboardingScreens")

  private val viewsAdapter: JsonAdapter<List<ViewConfigModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ViewConfigModel::class.java), emptySet(),
      "views")

  private val dialogsAdapter: JsonAdapter<List<DialogConfigModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DialogConfigModel::class.java),
      emptySet(), "dialogs")

  private val interactionDialogsAdapter: JsonAdapter<List<InteractionDialogConfigModel>>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java, InteractionDialogConfigModel::class.java),
      emptySet(), "interactionDialogs")

  public override fun fromJson(reader: JsonReader): NotificationConfigModel {
    // Each local stays null until its key is read, so the end of the method can tell a missing key
    // from a present one. A repeated key overwrites the earlier value.
    var onboardingScreens: List<OnboardingScreenConfigModel>? = null
    var views: List<ViewConfigModel>? = null
    var dialogs: List<DialogConfigModel>? = null
    var interactionDialogs: List<InteractionDialogConfigModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required list throws at once, and the error names both the Kotlin
        // property and the JSON key.
        0 -> onboardingScreens = onboardingScreensAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("onboardingScreens", "onboarding", reader)
        1 -> views = viewsAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("views", "views", reader)
        2 -> dialogs = dialogsAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("dialogs", "dialogs",
            reader)
        3 -> interactionDialogs = interactionDialogsAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("interactionDialogs", "interactionDialogs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so the reader also moves past the unknown value and the
          // next hasNext check lands on a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any list whose key never appeared is still null here and throws a missing-property error. An
    // empty object {} fails on onboardingScreens first, because arguments are checked in order.
    return NotificationConfigModel(
        onboardingScreens = onboardingScreens ?: throw MoshiErrors.missingProperty("onboardingScreens", "onboarding", reader),
        views = views ?: throw MoshiErrors.missingProperty("views", "views", reader),
        dialogs = dialogs ?: throw MoshiErrors.missingProperty("dialogs", "dialogs", reader),
        interactionDialogs = interactionDialogs ?: throw MoshiErrors.missingProperty("interactionDialogs", "interactionDialogs", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationConfigModel?) {
    // A null model throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("onboarding")
    onboardingScreensAdapter.toJson(writer, value_.onboardingScreens)
    writer.name("views")
    viewsAdapter.toJson(writer, value_.views)
    writer.name("dialogs")
    dialogsAdapter.toJson(writer, value_.dialogs)
    writer.name("interactionDialogs")
    interactionDialogsAdapter.toJson(writer, value_.interactionDialogs)
    writer.endObject()
  }

  /**
   * The capacity 45 equals the built length: 21 characters for the prefix and opening parenthesis,
   * 23 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("NotificationConfigModel").append(')') }
}
