/*
 * Adds exactly one particle to the receiving ParticleSystem per call. Position comes from the
 * location bounds, and speed and angle come from the velocity bounds, each drawn with that
 * object's own random source. Shape, size and color are picked with the system's random, so those
 * lists must not be empty.
 */
package app.particle

import confetti.Particle
import kotlin.math.cos
import kotlin.math.sin
import model.Vector

// Creates one particle with a random origin, look and velocity and adds it to the system
val EMITTER_SPAWN_FUNCTION: ParticleSystem.() -> Unit = {
  val particles = this.particles
  val origin = this.location
  val random = this.random
  val originX = when (origin.maxX) {
    // A null maxX pins x to minX; otherwise x is uniform from minX up to maxX, e.g. 10 and 110
    // with a draw of 0.25 give 35.
    null -> origin.minX
    else -> origin.minX + (origin.random.nextFloat() * (origin.maxX!! - origin.minX))
  }
  val originY = when (origin.maxY) {
    null -> origin.minY
    else -> origin.minY + (origin.random.nextFloat() * (origin.maxY!! - origin.minY))
  }
  var vec = Vector(originX, originY)
  val shape = shapes[random.nextInt(shapes.size)]
  val size = sizes[random.nextInt(sizes.size)]
  val color = colors[random.nextInt(colors.size)]
  val lifespan = this.lifespan
  val life = lifespan.timeToLive
  val decay = lifespan.fadeOut
  val sVelo = this.velocity
  val speed = when (sVelo.maxSpeed) {
    null -> sVelo.minSpeed
    else -> sVelo.minSpeed + (sVelo.random.nextFloat() * (sVelo.maxSpeed!! - sVelo.minSpeed))
  }
  val direction = when (sVelo.maxAngle) {
    // cos and sin read the angle in radians, so 0 moves along +x and PI/2 along +y.
    null -> sVelo.minAngle
    else -> sVelo.minAngle + (sVelo.random.nextDouble() * (sVelo.maxAngle!! - sVelo.minAngle))
  }
  val x = cos(direction).toFloat() * speed
  val y = sin(direction).toFloat() * speed
  val velocity = Vector(x, y)
  val rotation = 1.0f + 0.2f * (sVelo.random.nextFloat() * 2 - 1)
  particles += Particle(vec, color, shape, size, life, decay, velocity, rotation)
}
