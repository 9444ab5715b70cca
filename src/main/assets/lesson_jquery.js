// Stroke drawings: each svgExternalCanvasDiv holds an SVG's text; its paths are drawn on the
// canvas, and the Animate button draws them again one stroke at a time.
(function () {
    function strokes(container) {
        var text = container.querySelector('.svgLocalDataFromFile').textContent;
        var svg = new DOMParser().parseFromString(text, 'image/svg+xml').documentElement;
        var box = (svg.getAttribute('viewBox') || '0 0 109 109').split(/[\s,]+/).map(Number);
        var paths = [].slice.call(svg.getElementsByTagName('path')).map(function (p) {
            return { d: p.getAttribute('d'), fill: p.getAttribute('fill') || '#212121' };
        });
        return { box: box, paths: paths };
    }

    function draw(canvas, drawing, count) {
        var ctx = canvas.getContext('2d');
        ctx.setTransform(1, 0, 0, 1, 0, 0);
        ctx.clearRect(0, 0, canvas.width, canvas.height);
        ctx.scale(canvas.width / drawing.box[2], canvas.height / drawing.box[3]);
        ctx.translate(-drawing.box[0], -drawing.box[1]);
        for (var i = 0; i < count; i++) {
            ctx.fillStyle = drawing.paths[i].fill;
            ctx.fill(new Path2D(drawing.paths[i].d));
        }
    }

    function setUp(container) {
        var drawing = strokes(container);
        var still = container.querySelector('.svgExternalCanvas');
        var moving = container.querySelector('.svgExternalCanvasAnimation');
        draw(still, drawing, drawing.paths.length);
        container.querySelector('.svgAnimateButton').onclick = function () {
            still.style.display = 'none';
            moving.style.display = 'inline';
            var shown = 0;
            var timer = setInterval(function () {
                shown++;
                draw(moving, drawing, shown);
                if (shown >= drawing.paths.length) {
                    clearInterval(timer);
                    setTimeout(function () {
                        moving.style.display = 'none';
                        still.style.display = 'inline';
                    }, 800);
                }
            }, 500);
        };
    }

    var containers = document.querySelectorAll('.svgExternalCanvasDiv');
    for (var i = 0; i < containers.length; i++) setUp(containers[i]);
})();
