package com.ixvinor.rummygamesunnyleone.game_utils;

/**
 * Both callbacks return false. Only a successful, non-null resource is touched, and a failure is
 * ignored here.
 */
final class GifLoadListener implements d.c.a.g.d_2<d.c.a.c.d.e.c_2> {
    @Override
    public boolean a(d.c.a.c.d.e.c_2 resource, Object model, d.c.a.g.a.h<d.c.a.c.d.e.c_2> target, d.c.a.c.a_2 dataSource, boolean isFirstResource) {
        if (resource != null) {
            resource.setVisible(false, true);
            resource.a(1);
        }
        return false;
    }

    @Override
    public boolean a(d.c.a.c.b.z exception, Object model, d.c.a.g.a.h<d.c.a.c.d.e.c_2> target, boolean isFirstResource) {
        return false;
    }
}
