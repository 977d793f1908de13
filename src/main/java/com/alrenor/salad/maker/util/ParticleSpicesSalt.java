package com.alrenor.salad.maker.util;

import com.wiyun.engine.particle.ParticleSystem;

/**
 * Salt or pepper shaken from a shaker: a sparse spray falling from its holes.
 */
public class ParticleSpicesSalt extends ParticleSystem {

	public static ParticleSystem make() {
		return new ParticleSpicesSalt();
	}

	protected ParticleSpicesSalt() {
		// A cap of 100 live particles. 40 a second, each living about 1.5 s, keeps about 60 alive,
		// up to about 72 with the variance.
		super(100);
		// Down with a wider spread and fewer, slower grains than a pour.
		setDirectionAngleVariance(270, 20);
		setSpeedVariance(120, 30);
		setLifeVariance(1.5f, 0.3f);
		setEmissionRate(40);
	}

}
