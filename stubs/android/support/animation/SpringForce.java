// Stand-in for SpringForce of the support library's dynamic-animation module
// (com.android.support:support-dynamic-animation), which no registry here serves.
package android.support.animation;

public class SpringForce {
    float finalPosition;
    float stiffness = 1500f;
    float dampingRatio = 0.5f;

    SpringForce(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public SpringForce setStiffness(float stiffness) {
        this.stiffness = stiffness;
        return this;
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        this.dampingRatio = dampingRatio;
        return this;
    }

    /** The offset from the final position after t seconds, for a unit mass that starts at x0 with velocity v0. */
    double offsetAt(double t, double x0, double v0) {
        double omega = Math.sqrt(stiffness);
        if (dampingRatio >= 1) {
            return (x0 + (v0 + omega * x0) * t) * Math.exp(-omega * t);
        }
        double damped = omega * Math.sqrt(1 - dampingRatio * dampingRatio);
        double b = (v0 + dampingRatio * omega * x0) / damped;
        return Math.exp(-dampingRatio * omega * t) * (x0 * Math.cos(damped * t) + b * Math.sin(damped * t));
    }
}
