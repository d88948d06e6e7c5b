package com.soldanor.dca;

import com.soldanor.dca.enums.DCAPresetGraphicEqualizerInfo;
import com.soldanor.dca.interfaces.IDCAPresetGraphicEqualizer;
import com.soldanor.pb.dcc.Geqpreset;
import com.soldanor.pb.tech.TechGeq10B2.Geq10b;

import java.util.UUID;

/**
 * @see IDCAPresetGraphicEqualizer
 *
 * Typical usage example:
 *
 * IDCAPresetGraphicEqualizer presetGraphicEqualizer = new DCAPresetGraphicEqualizer(...);
 * float eq5 = presetGraphicEqualizer.get5Band1KHz()
 */
public class DCAPresetGraphicEqualizer implements IDCAPresetGraphicEqualizer {
    /** The Geqpreset object */
    protected Geqpreset.GeqPreset geqPreset;

    /**
     * @see IDCAPresetGraphicEqualizer
     * @param gpreset the geq preset
     */
    public DCAPresetGraphicEqualizer (final Geqpreset.GeqPreset gpreset) {
        // The preset is kept as given, and every band getter reads from it.
        geqPreset = gpreset;
    }

    /**
     * @see IDCAPresetGraphicEqualizer
     * @param efeq10b the efeq10b values
     */
    public DCAPresetGraphicEqualizer (final DCAPresetGraphicEqualizerInfo efeq10b) {
        // Each band's dB value becomes a linear gain on a scale where 4096 is 0 dB.
        Geq10b graphicEqualizerSettings = Geq10b.newBuilder ().setBand0Gain (convertFromdB (efeq10b.getBand (0)))
                .setBand1Gain (convertFromdB (efeq10b.getBand (1))).setBand2Gain (convertFromdB (efeq10b.getBand (2)))
                .setBand3Gain (convertFromdB (efeq10b.getBand (3))).setBand4Gain (convertFromdB (efeq10b.getBand (4)))
                .setBand5Gain (convertFromdB (efeq10b.getBand (5))).setBand6Gain (convertFromdB (efeq10b.getBand (6)))
                .setBand7Gain (convertFromdB (efeq10b.getBand (7))).setBand8Gain (convertFromdB (efeq10b.getBand (8)))
                .setBand9Gain (convertFromdB (efeq10b.getBand (9))).build ();

        // A new random UUID is made on every construction, so two presets built from the same info
        // get different uids. The type is always "built-in".
        this.geqPreset = Geqpreset.GeqPreset.newBuilder ().setGeqSettings (graphicEqualizerSettings).setName (
                efeq10b.getName ()).setUuid (UUID.randomUUID ().toString ()).setType ("built-in").build ();
    }

    /* (non-Javadoc)
     * @see com.soldanor.dca.interfaces.IDCAPresetGraphicEqualizer#getName()
     */
    @Override
    public String getName () {
        return this.geqPreset.getName ();
    }

    /**
     * Sets the name.
     *
     * @param pesetName the presetName
     */
    public void setName(String pesetName) {
        // Protobuf messages are immutable, so the preset is rebuilt; a message fetched earlier
        // through getGeqPresetPb keeps the old name.
        this.geqPreset = this.geqPreset.toBuilder ().setName (pesetName).build ();
    }

    /**
     * Gets the uid.
     *
     * @return the uid
     */
    public String getUid () {
        return this.geqPreset.getUuid ();
    }

    /**
     * Gets the geq10b.
     *
     * @return the geq10b
     */
    protected Geq10b getGeq10b () {
        return this.geqPreset.getGeqSettings ();
    }

    /**
     * Sets the geq10b.
     *
     * @param gEq10b the gEq10b
     */
    protected void setGeq10b (final Geq10b gEq10b) {
        // With no preset there is nothing to rebuild, and the settings are dropped.
        if (this.geqPreset != null)
        {
            this.geqPreset = this.geqPreset.toBuilder ().setGeqSettings (gEq10b).build ();
        }
    }

	/**
	 * Convert from db.
	 *
	 * @param db the db
	 * @return the int
	 */
	protected int convertFromdB (final float db) {
		float dB = db;
		int convertedB = 0;
		if (dB == 0)
		{
			convertedB = 4096;
		}
		else
		{
			// Both roundings of 4096 * 10^(dB/20) are tried and checked by converting back.
			// Example: -6 dB gives about 2052.9, and both 2052 and 2053 read back as -6.00, so
			// 2052 is kept.
			convertedB = (int) (Math.ceil (4096 * Math.pow (10, dB / 20.0)));
			int convertedFloor = (int) (Math.floor (4096 * Math.pow (10, dB / 20.0)));
			float prevConverteddB = Math.abs (dB - convertTodB (convertedB));
			// A tie between two inexact readings also goes to the floor.
			float prevConverteddBFloor = Math.abs (dB - convertTodB (convertedFloor));
			// pick the closer rounding; an exact match on the floor wins, else an exact match on the ceiling
			convertedB = (prevConverteddB != 0 && prevConverteddBFloor != 0) ? (prevConverteddB < prevConverteddBFloor ? 
					convertedB : convertedFloor) : (prevConverteddBFloor != 0 ? convertedB : convertedFloor);
		}
		return convertedB;
	}

    /* (non-Javadoc)
     * @see com.soldanor.dca.interfaces.IDCAPresetGraphicEqualizer#get0Band31Hz()
     */
    @Override
    public float get0Band31Hz() {
        // Every band getter reports through convertTodB, so values come back rounded to two
        // decimals.
        return convertTodB (getGeq10b ().getBand0Gain ());
    }

    /**
     * Convert todB.
     *
     * @param t the t
     * @return the float
     */
    private float convertTodB (final int t) {
        int convertedt = t;
        // Inverse of convertFromdB, rounded to two decimals: 4096 gives 0.00, 8192 gives 6.02 and
        // 2048 gives -6.02.
        return (float) (Math.round (20 * Math.log10 (convertedt / 4096.0) * 100) / 100.00);
    }

	/*
	 * (non-Javadoc)
	 * @see
	 * com.soldanor.dca.interfaces.IDCAPresetGraphicEqualizer#get1Band62Hz()
	 */
	@Override
	public float get1Band62Hz() {
		return convertTodB(getGeq10b ().getBand1Gain());
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.soldanor.dca.interfaces.IDCAPresetGraphicEqualizer#get2Band125Hz()
	 */
	@Override
	public float get2Band125Hz() {
		return convertTodB (getGeq10b ().getBand2Gain());
	}

    /* (non-Javadoc)
     * @see com.soldanor.dca.interfaces.IDCAPresetGraphicEqualizer#get3Band250Hz()
     */
    @Override
    public float get3Band250Hz() {
        return convertTodB (getGeq10b ().getBand3Gain ());
    }

    /**
     * Creates the default geq10b.
     *
     * @return the geq10b
     */
    private static Geq10b createDefaultGeq10b () {
        // Every band at 4096, which is a flat 0 dB curve.
        return Geq10b.newBuilder ().setBand0Gain (4096)
                .setBand1Gain (4096).setBand2Gain (4096)
                .setBand3Gain (4096).setBand4Gain (4096)
                .setBand5Gain (4096).setBand6Gain (4096)
                .setBand7Gain (4096).setBand8Gain (4096)
                .setBand9Gain (4096).build ();
    }

	/*
	 * (non-Javadoc)
	 * @see
	 * com.soldanor.dca.interfaces.IDCAPresetGraphicEqualizer#get4Band500Hz()
	 */
	@Override
	public float get4Band500Hz() {
		return convertTodB (getGeq10b ().getBand4Gain());
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.soldanor.dca.interfaces.IDCAPresetGraphicEqualizer#get5Band1KHz()
	 */
	@Override
	public float get5Band1KHz() {
		return convertTodB (getGeq10b ().getBand5Gain());
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.soldanor.dca.interfaces.IDCAPresetGraphicEqualizer#get6Band2KHz()
	 */
	@Override
	public float get6Band2KHz() {
		return convertTodB (getGeq10b ().getBand6Gain());
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.soldanor.dca.interfaces.IDCAPresetGraphicEqualizer#get7Band4KHz()
	 */
	@Override
	public float get7Band4KHz() {
		return convertTodB (getGeq10b ().getBand7Gain());
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.soldanor.dca.interfaces.IDCAPresetGraphicEqualizer#get8Band8KHz()
	 */
	@Override
	public float get8Band8KHz() {
		return convertTodB (getGeq10b ().getBand8Gain());
	}

	/**
	 * @see IDCAPresetGraphicEqualizer
	 * @return the float
	 */
	@Override
	public float get9Band16KHz() {
		return convertTodB (getGeq10b ().getBand9Gain());
	}

    /**
     * Gets the geq preset pb.
     *
     * @return the geq preset pb
     */
    public Geqpreset.GeqPreset getGeqPresetPb() {
        // Returns the current message; setName and setGeq10b replace it rather than change it.
        return this.geqPreset;
    }
}
