package com.alrenor.salad.maker.util;

import com.wiyun.engine.particle.ParticleSystem;

/**
 * The dressing pour: a thick stream falling from the bottle.
 */
public class ParticleSpices extends ParticleSystem {

	public static ParticleSystem make() {
		return new ParticleSpices();
	}

	protected ParticleSpices() {
		// A cap of 200 live particles. 150 a second, each living about 1 s, keeps about 150 alive,
		// under the cap.
		super(200);
		// Straight down, fast and dense, so it reads as a liquid.
		setDirectionAngleVariance(270, 5);
		setSpeedVariance(200, 20);
		setLifeVariance(1.0f, 0.2f);
		setEmissionRate(150);
	}

}
