/*
 * Holds four default prompt texts as JSON strings, each keyed by language code. Only a Romanian
 * ("ro") entry exists, with a title, a description, accept and decline button labels, and a 36 by
 * 36 image. Two variants ask the user to turn notifications on, and the other two send the user to
 * the settings screen instead.
 */
package app.remoteconfig

class NotificationTextDefaults {
    /**
     * Opt-in variant; it shares its accept label with latestPromotionsJson.
     */
    val stayInformedJson: String = """{
            "ro":{
                "title":"Fii la curent c noile promoții!",
                "description":"Activați notificările privind noile oferte și reviste din magazinele dvs. preferate.",
                "acceptButtonText":"Da, vreau",
                "declineButtonText":"Mai târziu",
                "image":{
                    "url":"https://img.leaflets.example/notifications/android/notifications-agreement.png",
                    "width":36,
                    "height":36
                }
            }
        }"""
    /**
     * Settings variant: the description points the user to settings, and the accept label differs
     * from the opt-in pair.
     */
    val dontMissJson: String = """{
            "ro":{
                "title":"Nu rata promoțiile!",
                "description":"Mergeți la setări și activați notificările privind cele mai recente oferte.",
                "acceptButtonText":"Da, accesează",
                "declineButtonText":"Mai târziu",
                "image":{
                    "url":"https://img.leaflets.example/notifications/android/notifications-agreement.png",
                    "width":36,
                    "height":36
                }
            }
        }"""
    /**
     * Opt-in variant with a store-promotions headline, using the same image as the others.
     */
    val latestPromotionsJson: String = """{
            "ro":{
                "title":"Cele mai recente promoții ale magazinului!",
                "description":"Activați notificările privind cele mai recente oferte din magazinele dvs. preferate.",
                "acceptButtonText":"Da, vreau",
                "declineButtonText":"Mai târziu",
                "image":{
                    "url":"https://img.leaflets.example/notifications/android/notifications-agreement.png",
                    "width":36,
                    "height":36
                }
            }
        }"""
    /**
     * Settings variant of latestPromotionsJson: it keeps the same headline, but its description
     * and accept label match dontMissJson.
     */
    val latestPromotionsBrowseJson: String = """{
            "ro":{
                "title":"Cele mai recente promoții ale magazinului!",
                "description":"Mergeți la setări și activați notificările privind cele mai recente oferte.",
                "acceptButtonText":"Da, accesează",
                "declineButtonText":"Mai târziu",
                "image":{
                    "url":"https://img.leaflets.example/notifications/android/notifications-agreement.png",
                    "width":36,
                    "height":36
                }
            }
        }"""
}
