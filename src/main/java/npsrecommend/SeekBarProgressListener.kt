package npsrecommend

import android.widget.SeekBar

/** A seek bar listener that only needs the progress changes. */
interface SeekBarProgressListener : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
}
