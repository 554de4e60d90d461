/*
 * Marks a particle expired once its life reaches zero or below.
 */
package app.particle

import confetti.Particle

val PARTICLE_EXPIRED_PREDICATE: (Particle) -> Boolean = {
  it.life <= 0
}
