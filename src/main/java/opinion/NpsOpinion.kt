package opinion

import device.SystemInfoProvider

/** A detractor's written opinion with the rating given and the device it was written on. */
class NpsOpinion(val rating: Int, val text: String, val systemInfo: SystemInfoProvider)
