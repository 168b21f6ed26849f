package opinion

import androidx.work.WorkManager
import com.brarato.brarato2.activities.nps.feedback.forms.SendNpsFormWorker

/** Sends the opinion to the feedback form the way the rating goes: through SendNpsFormWorker. */
class NpsOpinionSubmitter(
    private val workManager: WorkManager,
    private val npsOpinionToMapConverter: NpsOpinionToMapConverter,
) {
    fun submit(opinion: NpsOpinion) = SendNpsFormWorker.enqueue(workManager, npsOpinionToMapConverter.convert(opinion))
}
