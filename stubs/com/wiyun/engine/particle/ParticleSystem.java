/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;

/**
 * An emitter of particles: it keeps its settings and emits until stopped.
 */
public abstract class ParticleSystem extends Node {

	private final int totalParticles;
	private float angle, angleVariance, speed, speedVariance, life, lifeVariance, emissionRate;
	private final float[] positionVariance = new float[4];
	private final float[] startColorVariance = new float[8];
	private boolean active = true;

	protected ParticleSystem(int totalParticles) {
		this.totalParticles = totalParticles;
	}

	public void setDirectionAngleVariance(float angle, float variance) {
		this.angle = angle;
		this.angleVariance = variance;
	}

	public void setSpeedVariance(float speed, float variance) {
		this.speed = speed;
		this.speedVariance = variance;
	}

	public void setLifeVariance(float life, float variance) {
		this.life = life;
		this.lifeVariance = variance;
	}

	public void setEmissionRate(float rate) {
		this.emissionRate = rate;
	}

	public void setParticlePositionVariance(float baseX, float baseY, float varianceX, float varianceY) {
		positionVariance[0] = baseX;
		positionVariance[1] = baseY;
		positionVariance[2] = varianceX;
		positionVariance[3] = varianceY;
	}

	public void setStartColorVariance(float r, float g, float b, float a, float varR, float varG, float varB,
			float varA) {
		float[] c = { r, g, b, a, varR, varG, varB, varA };
		System.arraycopy(c, 0, startColorVariance, 0, 8);
	}

	public void stopSystem() {
		active = false;
	}

	public boolean isActive() {
		return active;
	}

}
